// Stand-in for a renamed library internal (not served under this name), used only by library cases of e_2; members are placeholders.
package com.google.android.gms.internal.ads;

public class b_2 {
    public static String p(String p0, String p1) { return null; }
}
