// Stand-in for a renamed library internal (not served under this name), used only by library cases of Callback; members are placeholders.
package q9;

import f8.m0_2;

public class i_2 {
    public static byte[] o(Object p0, m0_2 p1) { return null; }
}
