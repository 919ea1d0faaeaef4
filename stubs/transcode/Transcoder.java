// Stand-in for a renamed library internal (not served under this name), used only by library cases of ParentalControlDialog; members are placeholders.
package transcode;

import decoding.DecodeOptions;
import resource.ResourceHandle;

public interface Transcoder {
    ResourceHandle transcode(ResourceHandle p0, DecodeOptions p1);
}
