// Stand-in for a renamed library internal (not served under this name), used only by library cases of HelperUtils; members are placeholders.
package kf;

public class a_2 {
    public static kf.a_2 b(int p0, String p1) { return null; }
}
