// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskDispatcher; members are placeholders.
package l4;

public class d0_2 {
    public d0_2(n0_2 p0, int p1) {}
}
