// Stand-in for a renamed media3 internal (a DRM session reference), used only by DispatchRunnable's library case 24.
package renderer;

public class TrackRendererHolder {
    public TrackRendererOwner owner;
    public boolean released;
    public Object session;
    public Object eventDispatcher;
}
