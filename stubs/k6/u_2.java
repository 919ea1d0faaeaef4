// Stand-in for a renamed library internal (not served under this name), used only by library cases of ForwardingHandler; members are placeholders.
package k6;

import m2.b_2;
import m2.k;

public class u_2 {
    public boolean t;

    public u_2(b_2 p0, b_2 p1) {}

    public k t(e2.f_2 p0) { return null; }
}
