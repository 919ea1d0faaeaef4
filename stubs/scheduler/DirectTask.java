// Stand-in for a renamed RxJava internal (a scheduled direct task), used only by scheduler.SingleScheduler.
package scheduler;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import disposables.Handle;

public class DirectTask implements Callable<Object>, Handle {
    public DirectTask(Runnable run) {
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
