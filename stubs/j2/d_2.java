// Stand-in for a renamed library internal (not served under this name), used only by library cases of ForwardingHandler; members are placeholders.
package j2;

public class d_2 {
    public d_2(int p0, float p1, boolean p2) {}
}
