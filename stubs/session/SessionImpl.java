// Stand-in for a renamed media3 session internal (the session implementation), used only by app.core.MultiRoleHolder's library cases.
package session;

import android.os.Handler;
import playback.PlayerCommands;

public class SessionImpl {
    public Handler handler;
    public PlayerWrapper playerWrapper;

    public boolean isReleased() {
        return false;
    }

    public static class PlayerWrapper {
        public PlayerCommands availableCommands() {
            return null;
        }
    }
}
