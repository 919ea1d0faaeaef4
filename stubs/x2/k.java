// Stand-in for a renamed library internal, used only by app.ui.callbacks.TaskRunnable's library case 22.
package x2;

public class k {
    public void e() {
    }
}
