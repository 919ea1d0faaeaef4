// Stand-in for a renamed library internal (a task executor), used only by app.dispatch.TaskRunnable's library case 12.
package executors;

public class TaskExecutor {
    public void execute(Runnable runnable) {
    }
}
