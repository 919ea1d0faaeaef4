// Stand-in for a renamed library internal (not served under this name), used only by library cases of Callback, TaskDispatcher; members are placeholders.
package la;

public class l_2 {
    public static void y(boolean p0) {}
}
