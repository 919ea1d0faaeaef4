// Stand-in for a renamed library internal (not served under this name), used only by library cases of VersionStoreFacade; members are placeholders.
package recycler;

import android.graphics.Rect;
import android.view.ViewGroup;

public class RecyclerLayoutParams extends ViewGroup.MarginLayoutParams {
    public Rect decorInsets = new Rect();

    public RecyclerLayoutParams(int p0, int p1) { super(p0, p1); }
}
