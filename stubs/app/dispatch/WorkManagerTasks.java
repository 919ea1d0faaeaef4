// Stand-in for the lambda bodies that R8 moved into WorkManager's WorkerWrapper, ConstraintTracker and WorkForegroundRunnable (private in the served library), used only by DispatchRunnable's library cases 3 to 5.
package app.dispatch;

import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.utils.WorkForegroundRunnable;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public class WorkManagerTasks {
    public static void a(WorkerWrapper wrapper, ListenableFuture future) {
    }

    public static void a(List listeners, ConstraintTracker tracker) {
    }

    public static void a(WorkForegroundRunnable runnable, SettableFuture future) {
    }
}
