// Stand-in for a renamed library internal (not served under this name), used only by library cases of CallbackHandler; members are placeholders.
package org.chromium.support_lib_boundary;

import androidx.work.impl.utils.b_2;

public class IsomorphicObjectBoundaryInterface {
    public Object getOrCreatePeer(b_2 p0) { return null; }
}
