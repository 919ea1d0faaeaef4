// Stand-in for a renamed library internal (not served under this name), used only by library cases of Callback, ForwardingHandler, TaskDispatcher; members are placeholders.
package f8;

public class m0_2 {
    public static Object m() { return null; }

    public static Object p(d2_2 p0) { return null; }
}
