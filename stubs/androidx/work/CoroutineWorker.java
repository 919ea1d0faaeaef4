// Stand-in for WorkManager's CoroutineWorker (work-runtime-ktx is not on the class path), used only by app.dispatch.TaskRunnable's library case 4.
package androidx.work;

public class CoroutineWorker {
    public static void a(CoroutineWorker worker) {
    }
}
