// Stand-in for a renamed library internal (not served under this name), used only by library cases of ForwardingHandler; members are placeholders.
package a2;

import android.media.MediaCodec;

public class d_2 {
    public MediaCodec.CryptoInfo i;
}
