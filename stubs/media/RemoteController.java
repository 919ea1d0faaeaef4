// Stand-in for a renamed library internal (not served under this name), used only by library cases of MultiActionCallback; members are placeholders.
package media;

import common.SessionState;

public class RemoteController {
    public void onResult(int p0, SessionState p1) {}
}
