// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskDispatcher; members are placeholders.
package v6;

import x6.h_2;
import y6.f_2;

public class b_2 extends f_2 {
    public h_2 a(h_2 p0) { return null; }
}
