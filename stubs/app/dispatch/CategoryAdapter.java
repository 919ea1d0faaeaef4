// Stand-in for a renamed media3 internal (a video surface holder shared by player sessions), used only by DispatchRunnable's library case 0.
package app.dispatch;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.List;

import playback.PlayerSession;

public class CategoryAdapter {
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public List<PlayerSession> sessions;
}
