// Stand-in for a renamed library internal (not served under this name), used only by library cases of Callback; members are placeholders.
package l4;

public interface f1_2 {
    void b(n1 p0, t_2 p1);
}
