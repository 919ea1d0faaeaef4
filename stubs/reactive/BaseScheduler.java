// Stand-in for a renamed RxJava internal (Scheduler), used only by the scheduler package.
package reactive;

import disposables.Handle;

public abstract class BaseScheduler {
    public abstract BaseWorker createWorker();

    public Handle scheduleDirect(Runnable run) {
        return null;
    }
}
