// Stand-in for a renamed library internal (not served under this name), used only by library cases of ForwardingHandler; members are placeholders.
package u1;

public class k0_2 {
    public static int i(Object p0) { return 0; }
}
