// Stand-in for androidx palette's Palette.Builder (not on the class path): generating colours from a bitmap is skipped, so no listener is called.
package palette;

import android.graphics.Bitmap;

public final class PaletteBuilder {

    public PaletteBuilder(Bitmap bitmap) {
    }

    public void generate(Object listener) {
    }
}
