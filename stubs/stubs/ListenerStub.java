// Stand-in for a renamed internal of AndroidX dynamic animation (end-listener notification), used only by app.dispatch.TaskRunnable's library case 15.
package stubs;

public class ListenerStub {
    public static void call() {
    }
}
