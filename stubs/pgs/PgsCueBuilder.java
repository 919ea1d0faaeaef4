// Stand-in for a renamed media3 internal (the PGS cue builder), used only by app.core.MultiRoleHolder's library cases.
package pgs;

import mediautil.ByteCursor;

public class PgsCueBuilder {
    public int planeWidth;
    public int planeHeight;
    public int bitmapX;
    public int bitmapY;
    public int bitmapWidth;
    public int bitmapHeight;
    public int[] colors;
    public ByteCursor bitmapData;
    public boolean colorsSet;
}
