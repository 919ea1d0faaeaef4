// Stand-in for a renamed media3 internal (the VobSub cue builder), used only by app.core.MultiRoleHolder's library cases.
package app.core;

import android.graphics.Rect;
import bits.BitReader;

public class VobsubCueBuilder {
    public int[] palette;
    public int[] colors;
    public boolean hasPlane;
    public boolean hasColors;
    public Rect boundingBox;
    public int planeWidth;
    public int planeHeight;
    public int dataOffset0;
    public int dataOffset1;

    public static int getColor(int index, int[] palette) {
        return 0;
    }

    public static int setAlpha(int color, int alpha) {
        return 0;
    }

    public void parseRleData(BitReader reader, boolean evenInterlace, Rect bounds, int[] pixels) {
    }
}
