// Stand-in for a renamed library internal (exception helpers), used only by app.core.MultiRoleHolder's library cases.
package runtime;

public class Errors {
    public static void illegalArgument(String message) {
    }

    public static void illegalState(String message) {
    }
}
