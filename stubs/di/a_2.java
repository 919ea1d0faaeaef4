// Stand-in for a renamed library internal (not served under this name), used only by library cases of ForwardingHandler; members are placeholders.
package di;

public class a_2 {
    public static void e(ji.b_2 p0, ai.b_2 p1) {}
}
