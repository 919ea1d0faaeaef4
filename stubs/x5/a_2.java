// Stand-in for a renamed internal of a library (a queued reference), used only by app.ui.callbacks.TaskRunnable's library case 23.
package x5;

public class a_2 {
}
