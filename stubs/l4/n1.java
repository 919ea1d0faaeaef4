// Stand-in for a renamed library internal (not served under this name), used only by library cases of Callback, TaskDispatcher; members are placeholders.
package l4;

public class n1 {
    public long O0() { return 0; }

    public void j(Object p0, long p1) {}

    public int n0() { return 0; }
}
