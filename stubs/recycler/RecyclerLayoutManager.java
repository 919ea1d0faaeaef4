// Stand-in for a renamed library internal (not served under this name), used only by library cases of VersionStoreFacade; members are placeholders.
package recycler;

import android.view.View;

public class RecyclerLayoutManager {
    public int width;

    public View getChildAt(int p0) { return null; }

    public int getPaddingLeft() { return 0; }

    public int getPaddingRight() { return 0; }
}
