// Stand-in for a renamed library internal (not served under this name), used only by library cases of ParentalControlDialog; members are placeholders.
package app.delegate;

import android.media.AudioTrack;
import app.parental.ParentalControlDialog;

public class StreamEventHandler extends AudioTrack.StreamEventCallback {
    public StreamEventHandler(ParentalControlDialog p0) {}
}
