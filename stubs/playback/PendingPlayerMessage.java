// Stand-in for a renamed media3 internal (a player message), used only by app.dispatch.TaskRunnable's library case 11.
package playback;

public class PendingPlayerMessage {
    public Target target;
    public int type;
    public Object payload;

    public void markAsProcessed(boolean processed) {
    }

    public interface Target {
        void handleMessage(int type, Object payload) throws PlaybackFailure;
    }
}
