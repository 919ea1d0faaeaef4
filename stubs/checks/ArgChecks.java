// Stand-in for a renamed media3 internal (argument assertions), used only by app.core.MultiRoleHolder's library cases.
package checks;

public class ArgChecks {
    public static void require(String message, boolean expression) {
    }
}
