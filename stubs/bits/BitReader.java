// Stand-in for a renamed media3 internal (a bit-level reader), used only by app.core.MultiRoleHolder's library cases.
package bits;

public class BitReader {
    public void reset(mediautil.ByteCursor data) {
    }
}
