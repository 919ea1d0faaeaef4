// Stand-in for a renamed internal of a library's reference-queue cleaner, used only by app.ui.callbacks.TaskRunnable's library case 23.
package z9;

public class o_2 {
    public Object v;

    public void n(x5.a_2 reference) {
    }
}
