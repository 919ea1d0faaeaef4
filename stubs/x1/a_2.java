// Stand-in for a renamed library internal (not served under this name), used only by library cases of ForwardingHandler; members are placeholders.
package x1;

public class a_2 {
    public static void d(String p0, String p1, Exception p2) {}

    public static void g(String p0, String p1) {}
}
