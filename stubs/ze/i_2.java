// Stand-in for a renamed internal of the gRPC transport (its error sink), used only by app.ui.callbacks.TaskRunnable's library case 25.
package ze;

public interface i_2 {
    void n(Throwable error);
}
