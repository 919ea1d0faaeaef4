// Stand-in for a renamed library internal (not served under this name), used only by library cases of MultiActionCallback; members are placeholders.
package inapp;

import app.delegate.TargetDelegate;

public class TestDeviceHelper {
    public TargetDelegate delegate;
    public int fetchCount;
    public boolean isFreshInstall;
    public boolean isTestDevice;
}
