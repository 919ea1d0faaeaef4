// Stand-in for a renamed library internal (not served under this name), used only by library cases of ForwardingHandler; members are placeholders.
package l9;

public class e_2 {
    public e_2(d_2 p0, int p1) {}
}
