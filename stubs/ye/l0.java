// Stand-in for a renamed internal of the gRPC transport, used only by app.ui.callbacks.TaskRunnable's library case 27.
package ye;

public class l0 {
    public Target s;

    public static class Target {
        public void h() {
        }
    }
}
