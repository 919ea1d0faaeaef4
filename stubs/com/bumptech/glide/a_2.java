// Stand-in for a renamed library internal (not served under this name), used only by library cases of f_2; members are placeholders.
package com.bumptech.glide;

import defaults.DefaultHolder;

public class a_2 {
    public DefaultHolder s;
}
