// Stand-in for a renamed library internal (not served under this name), used only by library cases of Callback; members are placeholders.
package x1;

public class u_2 {
    public void L(int p0, byte[] p1) {}
}
