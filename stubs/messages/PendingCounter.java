// Stand-in for a renamed kotlinx.coroutines internal (an atomic counter), used only by app.core.MultiRoleHolder's library cases.
package messages;

public class PendingCounter {
    public PendingCounter(int kind) {
    }
}
