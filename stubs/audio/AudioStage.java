// Stand-in for a renamed library internal (not served under this name), used only by library cases of ParentalControlDialog; members are placeholders.
package audio;

import java.nio.ByteBuffer;

public class AudioStage {
    public static ByteBuffer EMPTY_BUFFER;
}
