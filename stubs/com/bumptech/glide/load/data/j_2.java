// Stand-in for a renamed library internal (not served under this name), used only by library cases of CallbackHandler, VersionStoreFacade; members are placeholders.
package com.bumptech.glide.load.data;

import android.content.res.AssetManager;

public class j_2 extends d_2 {
    public j_2(AssetManager p0, String p1, int p2) {}
}
