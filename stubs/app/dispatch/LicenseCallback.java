// Stand-in for a renamed library internal (not served under this name), used only by library cases of ParentalControlDialog; members are placeholders.
package app.dispatch;

import datasource.ResponseCallback;

public class LicenseCallback {
    public Object requestProperties;

    public LicenseCallback(String p0, boolean p1, ResponseCallback p2) {}
}
