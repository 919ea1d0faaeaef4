// Stand-in for a renamed library internal (not served under this name), used only by library cases of ParentalControlDialog; members are placeholders.
package serialization;

import encoders.StreamEncoderContext;

public class BaseEncoder {
    public void encode(Object p0, StreamEncoderContext p1) {}
}
