// Stand-in for a renamed library internal (not served under this name), used only by library cases of MultiActionCallback; members are placeholders.
package session;

import java.util.List;

public class FutureUtil {
    public static Object transformAll(List p0, ItemMapper p1) { return null; }
}
