// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskDispatcher; members are placeholders.
package p2;

public class u_2 {
    public boolean N;
    public n_2 v;

    public void k() {}
}
