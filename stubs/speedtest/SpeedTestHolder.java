// Stand-in for a renamed library internal (not served under this name), used only by library cases of Http2Errors; members are placeholders.
package speedtest;

public class SpeedTestHolder {
    public void onComplete(Object p0) {}

    public void onError(int p0, String p1) {}
}
