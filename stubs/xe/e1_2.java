// Stand-in for a renamed internal of the gRPC status class, used only by app.ui.callbacks.TaskRunnable's library case 28.
package xe;

public class e1_2 {
    public static e1_2 m;

    public e1_2 h(String description) {
        return null;
    }
}
