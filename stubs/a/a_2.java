// Stand-in for a renamed library internal (not served under this name), used only by library cases of ChristmasActivity, LocalStorageActivity, TaskDispatcher, TaskRunnable; members are placeholders.
package a;

import e5.d0_2;
import java.util.logging.Logger;

public class a_2 {
    public static void b(Logger p0, wk.a_2 p1, wk.b_2 p2, String p3) {}

    public static d0_2 h(Object p0) { return null; }

    public static String o(long p0) { return null; }
}
