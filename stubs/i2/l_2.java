// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskDispatcher; members are placeholders.
package i2;

import c9.f_2;

public class l_2 {
    public void s(Object p0, Object p1, f_2 p2) {}

    public void x(Object p0, Object p1, Exception p2) {}
}
