// Stand-in for a renamed internal of the gRPC channel, used only by app.ui.callbacks.TaskRunnable's library case 28.
package ye;

public class b0_2 {
    public Object t;
}
