// Stand-in for a renamed internal of a Material Components view controller, used only by app.ui.callbacks.TaskRunnable's library cases 14 and 15.
package p4;

import android.view.View;

public class s_2 {
    public View Y;
    public Object g0;
    public boolean w0;
    public Object x0;

    public void h(boolean value) {
    }

    public void o(Object value) {
    }
}
