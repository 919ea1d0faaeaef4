// Stand-in for a renamed internal of OkHttp's task runner (a task queue), used only by app.ui.callbacks.TaskRunnable's library case 21.
package wk;

public class b_2 {
}
