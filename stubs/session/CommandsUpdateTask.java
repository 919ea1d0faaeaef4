// Stand-in for a renamed media3 session internal (an available commands update), used only by app.core.MultiRoleHolder's library cases.
package session;

import playback.PlayerCommands;

public class CommandsUpdateTask extends QueuedCommand {
    public CommandsUpdateTask(Object manager, ControllerHandle controller, PlayerCommands commands) {
    }
}
