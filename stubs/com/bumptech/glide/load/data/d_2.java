// Stand-in for a renamed library internal (not served under this name), used only by library cases of CallbackHandler, VersionStoreFacade; members are placeholders.
package com.bumptech.glide.load.data;

public class d_2 {
}
