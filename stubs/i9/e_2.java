// Stand-in for a renamed library internal (not served under this name), used only by library cases of ForwardingHandler, TaskRunnable; members are placeholders.
package i9;

public class e_2 {
    public static void a(String p0) {}

    public static void c(String p0, int p1, int p2) {}

    public static void d(String p0) {}
}
