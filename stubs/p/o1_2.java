// Stand-in for a renamed internal of an AppCompat widget, used only by app.ui.callbacks.TaskRunnable's library case 11.
package p;

public class o1_2 {
    public Object D;

    public void drawableStateChanged() {
    }
}
