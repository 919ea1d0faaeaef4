// Stand-in for a renamed AndroidX core internal (Preconditions), used only by app.core.MultiRoleHolder's library cases.
package preconditions;

public class ArgumentChecks {
    public static void check(String message, boolean expression) {
    }
}
