// Stand-in for a renamed library internal (not served under this name), used only by library cases of ForwardingHandler; members are placeholders.
package h9;

import j9.b_2;
import l9.e_2;

public class a_2 {
    public static Object a(b_2 p0) { return null; }

    public static Object a(e_2 p0) { return null; }
}
