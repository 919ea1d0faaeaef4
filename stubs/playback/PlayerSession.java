// Stand-in for a renamed media3 internal (the player's component listener), used only by the library cases of app.dispatch.TaskRunnable and DispatchRunnable.
package playback;

import app.delegate.SessionOwner;

public class PlayerSession implements SessionOwner {
    public ExoPlayerEngine engine;
    public Player player;

    public static class Player {
        public void setVideoOutput(Object output) {
        }
    }
}
