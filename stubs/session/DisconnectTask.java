// Stand-in for a renamed media3 session internal (a controller disconnect), used only by app.core.MultiRoleHolder's library cases.
package session;

public class DisconnectTask implements Runnable {
    public DisconnectTask(SessionImpl session, ControllerHandle controller, int kind) {
    }

    @Override
    public void run() {
    }
}
