// Stand-in for a renamed library internal (null check failures), used only by app.core.MultiRoleHolder's library cases.
package nullness;

public class Nulls {
    public static void fail(String message) {
    }
}
