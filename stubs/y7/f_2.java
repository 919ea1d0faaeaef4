// Stand-in for a renamed library internal (not served under this name), used only by library cases of ForwardingHandler; members are placeholders.
package y7;

import m2.k;

public class f_2 {
    public f_2(int p0) {}

    public k t(e2.f_2 p0) { return null; }
}
