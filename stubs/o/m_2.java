// Stand-in for a renamed library internal (not served under this name), used only by library cases of ForwardingHandler, TaskRunnable; members are placeholders.
package o;

import android.view.Menu;

public abstract class m_2 implements Menu {
    public void v() {}

    public void w() {}
}
