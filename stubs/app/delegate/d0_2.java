// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskDispatcher; members are placeholders.
package app.delegate;

import java.util.concurrent.ExecutorService;

public class d0_2 {
    public static Object s;
    public static ExecutorService t;
    public static int u;
}
