// Stand-in for a renamed kotlinx.coroutines internal (a CompletableDeferred), used only by app.core.MultiRoleHolder's library cases.
package async;

public class CompletableValue {
    public boolean isCompleted() {
        return false;
    }

    public boolean complete(Object value) {
        return false;
    }
}
