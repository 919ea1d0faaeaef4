/*
 * Schedules work on a single-thread scheduled executor created for each instance from a shared
 * named thread factory. Workers and direct tasks all submit to that one executor. A static
 * executor that is already shut down is kept alongside. When purging is enabled, the pool is
 * registered with SchedulerPools.
 */
package scheduler;

import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicReference;

import disposables.Handle;
import handles.EmptyHandle;
import plugins.SetUtil;
import reactive.BaseScheduler;
import reactive.BaseWorker;

public final class SingleScheduler extends BaseScheduler {
    public static final ScheduledExecutorService SHUTDOWN_EXECUTOR = Executors.newScheduledThreadPool(0);
    public static final NamedThreadFactory threadFactory;

    private static final String KEY_SINGLE_PRIORITY = "rx2.single-priority";

    public final AtomicReference<ScheduledExecutorService> executor = new AtomicReference<ScheduledExecutorService>();

    static {
        SHUTDOWN_EXECUTOR.shutdown();
        // Thread priority comes from the rx2.single-priority system property, defaulting to
        // NORM_PRIORITY (5), and is clamped to 1..10; for example, 15 becomes 10 and 0 becomes 1.
        int priority = Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, Integer.getInteger(KEY_SINGLE_PRIORITY, Thread.NORM_PRIORITY)));
        threadFactory = new NamedThreadFactory("RxSingleScheduler", priority, true);
    }

    public SingleScheduler() {
        ScheduledExecutorService exec = Executors.newScheduledThreadPool(1, threadFactory);
        // Track the pool so it can be purged when purging is enabled
        if (SchedulerPools.purgeEnabled && exec instanceof ScheduledThreadPoolExecutor) {
            ScheduledThreadPoolExecutor pool = (ScheduledThreadPoolExecutor) exec;
            SchedulerPools.pools.put(pool, exec);
        }
        // Stored in the AtomicReference that createWorker and scheduleDirect read with get.
        executor.lazySet(exec);
    }

    @Override
    public BaseWorker createWorker() {
        // Every worker shares this executor, so tasks from all workers run on the same single
        // thread.
        return new ExecutorWorker(executor.get());
    }

    @Override
    public Handle scheduleDirect(Runnable run) {
        DirectTask s = new DirectTask(run);

        try {
            s.setFuture(executor.get().submit(s));
        } catch (RejectedExecutionException ex) {
            // Unlike ExecutorWorker, a rejection here only reports the error and returns an empty
            // handle; nothing is disposed.
            SetUtil.onError(ex);
            return EmptyHandle.INSTANCE;
        }

        return s;
    }

}
