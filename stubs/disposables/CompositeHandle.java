// Stand-in for a renamed RxJava internal (a composite disposable), used only by scheduler.ExecutorWorker.
package disposables;

public class CompositeHandle implements Handle {
    public CompositeHandle(int unused) {
    }

    public boolean add(Handle handle) {
        return false;
    }

    @Override
    public void dispose() {
    }
}
