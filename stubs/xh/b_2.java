// Stand-in for a renamed internal of the gRPC runtime, used only by app.ui.callbacks.TaskRunnable's library case 25.
package xh;

public class b_2 {
    public static void c() {
    }
}
