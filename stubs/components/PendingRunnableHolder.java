// Stand-in for a renamed library internal (a holder of one pending runnable), used only by app.dispatch.TaskRunnable's library case 13.
package components;

public class PendingRunnableHolder {
    public Runnable pendingRunnable;
}
