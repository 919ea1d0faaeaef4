// Stand-in for a renamed library internal, used only by app.ui.callbacks.TaskRunnable's library case 24.
package y0;

public class b_2 {
    public void i(int value) {
    }
}
