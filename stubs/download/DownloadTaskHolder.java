// Stand-in for a renamed media3 internal (a download helper's callback), used only by DispatchRunnable's library case 28.
package download;

import app.delegate.TargetDelegate;

public class DownloadTaskHolder {
    public TargetDelegate delegate;
}
