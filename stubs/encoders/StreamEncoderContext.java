// Stand-in for a renamed library internal (not served under this name), used only by library cases of ParentalControlDialog; members are placeholders.
package encoders;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import serialization.TypedEncoder;

public class StreamEncoderContext {
    public StreamEncoderContext(ByteArrayOutputStream p0, HashMap p1, HashMap p2, TypedEncoder p3) {}
}
