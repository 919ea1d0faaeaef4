// Stand-in for a renamed internal of OkHttp's task runner (a task), used only by app.ui.callbacks.TaskRunnable's library case 21.
package wk;

public class a_2 {
    public String a;
    public b_2 c;

    public long a() {
        return 0L;
    }
}
