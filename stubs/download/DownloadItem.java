// Stand-in for a renamed media3 internal (a download request), used only by DispatchRunnable's library case 28.
package download;

import android.net.Uri;

public class DownloadItem {
    public Uri uri;
}
