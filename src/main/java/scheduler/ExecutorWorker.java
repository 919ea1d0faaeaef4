/*
 * Runs tasks on a given scheduled executor and keeps each pending task in a composite, so
 * disposing the worker disposes all of them together.
 */
package scheduler;

import java.util.concurrent.Callable;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import disposables.CompositeHandle;
import disposables.Handle;
import handles.EmptyHandle;
import plugins.SetUtil;
import reactive.BaseWorker;

public final class ExecutorWorker extends BaseWorker {
    public final ScheduledExecutorService executor;
    public final CompositeHandle disposables;
    public volatile boolean disposed;

    public ExecutorWorker(ScheduledExecutorService executor) {
        this.executor = executor;
        this.disposables = new CompositeHandle(0);
    }

    @Override
    public void dispose() {
        // Only the first call disposes the composite; later calls do nothing.
        if (!disposed) {
            disposed = true;
            disposables.dispose();
        }
    }

    @Override
    public Handle schedule(Runnable run, TimeUnit unit) {
        if (disposed) {
            return EmptyHandle.INSTANCE;
        }

        DisposableTask r = new DisposableTask(run, disposables);
        // Added before submission so that a dispose racing with submit still reaches this task.
        disposables.add(r);
        try {
            r.setFuture(executor.submit((Callable) r));
        } catch (RejectedExecutionException ex) {
            // A rejecting executor disposes the whole worker and reports the error through
            // SetUtil.onError instead of throwing.
            dispose();
            SetUtil.onError(ex);
            return EmptyHandle.INSTANCE;
        }

        return r;
    }
}
