// Stand-in for a renamed media3 session internal (a session command set), used only by app.core.MultiRoleHolder's library cases.
package session;

import java.util.Set;

public class SessionCommandSet {
    public Set commands;
}
