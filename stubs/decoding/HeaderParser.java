// Stand-in for a renamed library internal (not served under this name), used only by library cases of ParentalControlDialog; members are placeholders.
package decoding;

import app.delegate.SpeedTestResult;
import bitmaps.PooledBufferedInputStream;
import com.bumptech.glide.load.ImageHeaderParser;
import java.nio.ByteBuffer;

public class HeaderParser {
    public ImageHeaderParser.ImageType getType(PooledBufferedInputStream p0) { return null; }

    public boolean hasMultiPicture(PooledBufferedInputStream p0, SpeedTestResult p1) { return false; }

    public boolean hasMultiPictureBuffer(ByteBuffer p0, SpeedTestResult p1) { return false; }
}
