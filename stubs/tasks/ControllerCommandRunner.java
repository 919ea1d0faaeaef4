// Stand-in for a renamed media3 session internal (a controller command run on the session thread), used only by app.core.MultiRoleHolder's library cases.
package tasks;

import session.ControllerHandle;
import session.SessionImpl;

public class ControllerCommandRunner implements Runnable {
    public ControllerCommandRunner(SessionImpl session, ControllerHandle controller, Object task) {
    }

    @Override
    public void run() {
    }
}
