// Stand-in for a renamed internal of the network speed-test library (a running test), used only by app.ui.callbacks.TaskRunnable's cases 17 and 18.
package t6;

public class b_2 {
    public Progress b;

    public static class Progress {
        public int a;
        public int b;
        public Object d;
    }
}
