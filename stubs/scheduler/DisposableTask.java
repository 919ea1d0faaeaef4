// Stand-in for a renamed RxJava internal (a scheduled runnable tracked by a composite), used only by scheduler.ExecutorWorker.
package scheduler;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import disposables.CompositeHandle;
import disposables.Handle;

public class DisposableTask implements Callable<Object>, Handle {
    public DisposableTask(Runnable run, CompositeHandle parent) {
    }

    public void setFuture(Future future) {
    }

    @Override
    public Object call() {
        return null;
    }

    @Override
    public void dispose() {
    }
}
