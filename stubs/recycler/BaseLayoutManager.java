// Stand-in for a renamed library internal (not served under this name), used only by library cases of CallbackHandler; members are placeholders.
package recycler;

import android.view.View;

public class BaseLayoutManager {
    public int height;

    public int getBottomInset() { return 0; }

    public View getChildAtIndex(int p0) { return null; }

    public int getTopInset() { return 0; }
}
