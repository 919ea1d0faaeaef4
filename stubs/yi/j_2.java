// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskDispatcher; members are placeholders.
package yi;

import java.util.ArrayList;

public class j_2 {
    public static Object R(ArrayList p0, String p1, Object p2, Object p3, Object p4, int p5) { return null; }
}
