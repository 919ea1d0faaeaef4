// Stand-in for a renamed library internal (not served under this name), used only by library cases of Callback, TaskDispatcher; members are placeholders.
package l4;

import android.view.KeyEvent;
import java.util.List;

public class b0_2 {
    public n0_2 h;
    public n1 t;

    public void b(KeyEvent p0, boolean p1, boolean p2) {}

    public boolean i(t_2 p0) { return false; }

    public boolean j() { return false; }

    public Object q(t_2 p0, List p1, int p2, long p3) { return null; }
}
