// Stand-in for a renamed media3 session internal (a session command), used only by app.core.MultiRoleHolder's library cases.
package session;

public class SessionCommandItem {
    public int code;
    public String action;
}
