// Stand-in for a renamed library internal (not served under this name), used only by library cases of MultiCallback, TaskDispatcher; members are placeholders.
package app.store;

import c9.f_2;
import t2.c0_2;
import u1.u0_2;

public class g_2 {
    public e2.f_2 v;
    public u0_2 y;

    public void s(Integer p0, c0_2 p1, f_2 p2) {}

    public void x(Integer p0, c0_2 p1, Exception p2) {}
}
