// Stand-in for a renamed internal of the gRPC channel, used only by app.ui.callbacks.TaskRunnable's library default case.
package ye;

public class e2_2 {
    public void h() {
    }
}
