// Stand-in for a renamed library internal (not served under this name), used only by library cases of ForwardingHandler, TaskRunner, WindowInsetsHandler; members are placeholders.
package x1;

public class h0_2 {
    public static String a;

    public static String H(int p0) { return null; }

    public static long X(int p0, long p1) { return 0; }

    public static long g0(long p0) { return 0; }
}
