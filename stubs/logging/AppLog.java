// Stand-in for a renamed library internal (not served under this name), used only by library cases of CodecUtils; members are placeholders.
package logging;

public class AppLog {
    public static void log(String p0, String p1) {}
}
