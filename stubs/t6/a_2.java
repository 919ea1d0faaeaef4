// Stand-in for a renamed internal of the network speed-test library (a progress listener), used only by app.ui.callbacks.TaskRunnable's cases 17 to 19.
package t6;

public class a_2 {
    public Object b;

    public void c(Object value, Object snapshot) {
    }
}
