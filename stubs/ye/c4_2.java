// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskRunner; members are placeholders.
package ye;

public class c4_2 {
    public Queue c;

    public static class Queue {
        public void a(Runnable p0) {}
    }
}
