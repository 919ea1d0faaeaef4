// Stand-in for a renamed media3 session internal (the custom action names), used only by app.core.MultiRoleHolder's library cases.
package session;

public class CustomActions {
    public static boolean isBuiltIn(String action) {
        return false;
    }
}
