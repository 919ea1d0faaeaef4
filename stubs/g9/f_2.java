// Stand-in for a renamed library internal (not served under this name), used only by library cases of ForwardingHandler; members are placeholders.
package g9;

import android.app.Activity;
import e9.t_2;

public class f_2 {
    public Object B;
    public t_2 C;
    public i9.m_2 x;
    public Object z;

    public void c(Activity p0) {}
}
