// Stand-in for a renamed androidx.core view-compat internal: its static view map, which the screens only read.
package r0;

import java.util.WeakHashMap;

public final class x0_2 {
    public static final WeakHashMap a = new WeakHashMap();
}
