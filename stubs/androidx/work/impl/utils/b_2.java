// Stand-in for a renamed library internal (not served under this name), used only by library cases of CallbackHandler; members are placeholders.
package androidx.work.impl.utils;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;

public class b_2 {
    public b_2(IsomorphicObjectBoundaryInterface p0, int p1) {}
}
