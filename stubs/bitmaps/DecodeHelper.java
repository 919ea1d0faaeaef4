// Stand-in for a renamed library internal (not served under this name), used only by library cases of ParentalControlDialog; members are placeholders.
package bitmaps;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import app.parental.ParentalControlDialog;
import java.io.InputStream;

public class DecodeHelper {
    public static Bitmap copyToHardware(Bitmap p0) { return null; }

    public static Bitmap decode(InputStream p0, BitmapFactory.Options p1, ParentalControlDialog p2) { return null; }

    public static boolean hasGainmap(ParentalControlDialog p0) { return false; }

    public static boolean wantsHardware(BitmapFactory.Options p0) { return false; }
}
