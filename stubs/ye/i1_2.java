// Stand-in for a renamed internal of the gRPC channel (an internal subchannel), used only by app.ui.callbacks.TaskRunnable's library case 28.
package ye;

public class i1_2 {
    public Object q;
    public Transport r;

    public static class Transport {
        public void a(Object status) {
        }
    }
}
