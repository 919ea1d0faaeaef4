// Stand-in for a renamed internal of OkHttp's task runner, used only by app.ui.callbacks.TaskRunnable's library case 21.
package wk;

import java.util.logging.Logger;

public class c_2 {
    public int g;
    public Logger b;

    public a_2 b() {
        return null;
    }

    public static void a(c_2 runner, a_2 task, long delayNanos, boolean completed) {
    }
}
