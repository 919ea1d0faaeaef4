// Stand-in for a renamed library internal (not served under this name), used only by library cases of ForwardingHandler; members are placeholders.
package m2;

public class b_2 {
    public b_2(int p0, int p1) {}
}
