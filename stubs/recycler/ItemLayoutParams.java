// Stand-in for a renamed library internal (not served under this name), used only by library cases of CallbackHandler; members are placeholders.
package recycler;

import android.graphics.Rect;
import android.view.ViewGroup;

public class ItemLayoutParams extends ViewGroup.MarginLayoutParams {
    public Rect decorInsets = new Rect();

    public ItemLayoutParams(int p0, int p1) { super(p0, p1); }
}
