// Stand-in for a renamed library internal, used only by app.ui.callbacks.TaskRunnable's library default case.
package r6;

public class g_2 {
    public Object s;
}
