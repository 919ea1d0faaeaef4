// Stand-in for a renamed library internal (not served under this name), used only by library cases of ParentalControlDialog; members are placeholders.
package pipeline;

import decoding.DecodeOptions;
import resource.ResourceHandle;

public class BitmapTranscoder {
    public ResourceHandle transcode(ResourceHandle p0, DecodeOptions p1) { return null; }
}
