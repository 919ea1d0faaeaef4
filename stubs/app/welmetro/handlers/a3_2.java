// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskDispatcher; members are placeholders.
package app.welmetro.handlers;

import android.window.SurfaceSyncGroup;

public class a3_2 {
    public SurfaceSyncGroup t;
}
