// Stand-in for a renamed library internal (not served under this name), used only by library cases of Callback; members are placeholders.
package y3;

import f8.m0_2;

public class a_2 {
    public m0_2 a;
    public long b;
    public Object c;
}
