// Stand-in for a renamed library internal (not served under this name), used only by library cases of MultiActionCallback; members are placeholders.
package media;

import android.os.RemoteException;

public interface RemoteTask {
    void dispatch(RemoteController p0, int p1) throws RemoteException;
}
