// Stand-in for a renamed library internal (not served under this name), used only by library cases of ForwardingHandler; members are placeholders.
package o;

import android.view.MenuItem;

public interface k {
    void O(m_2 p0);

    boolean r(m_2 p0, MenuItem p1);
}
