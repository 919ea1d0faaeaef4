// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskDispatcher; members are placeholders.
package k0;

import android.view.AttachedSurfaceControl;

public class e_2 {
    public static void t(AttachedSurfaceControl p0, Object p1) {}
}
