// Stand-in for a renamed library internal (not served under this name), used only by library cases of Callback; members are placeholders.
package l4;

public interface h1_2 {
    Object g(b0_2 p0, t_2 p1, int p2);
}
