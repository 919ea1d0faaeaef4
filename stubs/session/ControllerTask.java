// Stand-in for a renamed library internal (not served under this name), used only by library cases of UtilityCallback; members are placeholders.
package session;

import android.os.RemoteException;

public interface ControllerTask {
    void dispatch(ControllerCallback p0, int p1) throws RemoteException;
}
