// Stand-in for a renamed library internal (a runnable dispatcher), used only by app.core.MultiRoleHolder's library cases.
package runtime;

public class IndexedRunnable implements Runnable {
    public IndexedRunnable(Object target, int kind) {
    }

    @Override
    public void run() {
    }
}
