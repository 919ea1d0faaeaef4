// Stand-in for a renamed internal of the gRPC transport, used only by app.ui.callbacks.TaskRunnable's library case 25.
package ye;

public class z0_2 {
    public Transport a;

    public static class Transport {
        public boolean isClosed;
        public long E;

        public void a() {
        }
    }
}
