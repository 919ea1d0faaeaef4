// Stand-in for a renamed media3 internal (a playback info update), used only by DispatchRunnable's library case 8.
package playback;

public class PositionUpdate {
    public int operationAcks;
    public boolean hasPendingDiscontinuity;
    public int discontinuityReason;
    public Object playbackInfo;
}
