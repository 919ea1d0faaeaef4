// Stand-in for a renamed media3 internal (the DRM session manager), used only by DispatchRunnable's library case 24.
package renderer;

import android.os.Looper;

import java.util.Set;

import media.MediaItemArg;

public class TrackRendererOwner {
    public int prepareCount;
    public Looper playbackLooper;
    public Set holders;

    public Object acquireSession(Looper looper, Object eventDispatcher, MediaItemArg format, boolean placeholder) {
        return null;
    }
}
