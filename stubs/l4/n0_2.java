// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskDispatcher; members are placeholders.
package l4;

import m4.u_2;

public class n0_2 {
    public void H(int p0, d0_2 p1, u_2 p2, boolean p3) {}
}
