// Stand-in for a renamed library internal (not served under this name), used only by library cases of ForwardingHandler; members are placeholders.
package j9;

import l9.e_2;

public class b_2 {
    public b_2(h9.b_2 p0, h9.b_2 p1, e_2 p2, int p3) {}
}
