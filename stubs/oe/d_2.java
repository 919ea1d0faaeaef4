// Stand-in for a renamed library internal (not served under this name), used only by library cases of ForwardingHandler, TaskRunnable; members are placeholders.
package oe;

public class d_2 {
    public static void e(String p0) {}
}
