// Stand-in for a renamed library internal (not served under this name), used only by library cases of ParentalControlDialog; members are placeholders.
package bitmaps;

import android.graphics.Bitmap;
import pool.BitmapRecycler;
import resource.ResourceHandle;

public class BitmapHolder extends ResourceHandle {
    public BitmapHolder(Bitmap p0, BitmapRecycler p1) {}
}
