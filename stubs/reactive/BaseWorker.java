// Stand-in for a renamed RxJava internal (Scheduler.Worker), used only by the scheduler package.
package reactive;

import java.util.concurrent.TimeUnit;

import disposables.Handle;

public abstract class BaseWorker implements Handle {
    public abstract Handle schedule(Runnable run, TimeUnit unit);
}
