// Stand-in for a renamed media3 session internal (a connected controller record), used only by app.core.MultiRoleHolder's library cases.
package session;

import java.util.Queue;
import futures.SequencedFutures;
import playback.PlayerCommands;

public class ControllerRecord {
    public Object controllerKey;
    public SequencedFutures sequencedFutures;
    public SessionCommandSet sessionCommands;
    public PlayerCommands playerCommands;
    public PlayerCommands pendingPlayerCommands;
    public Queue commandQueue;
    public boolean commandQueueDraining;

    public ControllerRecord(Object controllerKey, SequencedFutures sequencedFutures, SessionCommandSet sessionCommands,
                            PlayerCommands playerCommands) {
    }
}
