// Stand-in for a renamed internal of the gRPC transport, used only by app.ui.callbacks.TaskRunnable's library case 26.
package ye;

public class f0 {
    public Target b;

    public static class Target {
        public void r() {
        }
    }
}
