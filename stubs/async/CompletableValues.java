// Stand-in for a renamed kotlinx.coroutines internal (CompletableDeferred creation), used only by app.core.MultiRoleHolder's library cases.
package async;

public class CompletableValues {
    public static CompletableValue create() {
        return null;
    }
}
