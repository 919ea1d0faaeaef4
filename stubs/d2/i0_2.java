// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskDispatcher; members are placeholders.
package d2;

import android.window.SurfaceSyncGroup;

public class i0_2 {
    public static SurfaceSyncGroup i() { return null; }
}
