// Stand-in for a renamed library internal (a deferred component task), used only by app.dispatch.TaskRunnable's library case 14.
package components;

public class DeferredTask {
    public static void execute(DeferredTask task) {
    }
}
