// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskDispatcher; members are placeholders.
package ih;

public class b_2 {
    public boolean E;
    public Executor v;

    public static class Executor {
        public ch.b_2 shutdown() { return null; }
    }
}
