// Stand-in for a renamed library internal (not served under this name), used only by library cases of ForwardingHandler; members are placeholders.
package da;

import e9.t_2;

public class c_2 extends t_2 {
    public void g(Object p0) {}
}
