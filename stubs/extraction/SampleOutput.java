// Stand-in for a renamed library internal (not served under this name), used only by library cases of ParentalControlDialog; members are placeholders.
package extraction;

import common.ByteReader;
import media.MediaItemArg;

public class SampleOutput {
    public void appendData(int p0, ByteReader p1) {}

    public void applyFormat(MediaItemArg p0) {}

    public void commitSample(long p0, int p1, int p2, int p3, Object p4) {}
}
