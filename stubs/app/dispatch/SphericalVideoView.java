// Stand-in for a renamed internal of the media3 UI (the spherical video view's surface holder), used only by app.dispatch.TaskRunnable's library case 0.
package app.dispatch;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public class SphericalVideoView {
    public Surface surface;
    public SurfaceTexture surfaceTexture;
    public Object videoSurfaceListeners;
}
