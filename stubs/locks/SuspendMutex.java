// Stand-in for a renamed kotlinx.coroutines internal (a Mutex), used only by app.core.MultiRoleHolder's library cases.
package locks;

public class SuspendMutex {
    public void lock() {
    }

    public void unlock(Object owner) {
    }
}
