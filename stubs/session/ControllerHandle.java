// Stand-in for a renamed media3 session internal (a controller info), used only by app.core.MultiRoleHolder's library cases.
package session;

public class ControllerHandle {
}
