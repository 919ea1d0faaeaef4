// Stand-in for a renamed library internal (not served under this name), used only by library cases of Callback; members are placeholders.
package l4;

public class j1_2 {
    public Object l(t_2 p0, n1 p1, int p2) { return null; }
}
