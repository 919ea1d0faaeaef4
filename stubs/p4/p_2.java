// Stand-in for a renamed internal of a Material Components view controller's callback, used only by app.ui.callbacks.TaskRunnable's library case 15.
package p4;

public class p_2 {
    public s_2 b;
}
