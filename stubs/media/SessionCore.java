// Stand-in for a renamed library internal (not served under this name), used only by library cases of MultiActionCallback; members are placeholders.
package media;

import session.UrlEncoder;

public class SessionCore {
    public PlayerHost player;

    public boolean isReleased() { return false; }

    public Object runCommand(ControllerRef p0, UrlEncoder p1) { return null; }
}
