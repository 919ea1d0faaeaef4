// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskDispatcher; members are placeholders.
package p2;

public class e_2 {
    public int f() { return 0; }

    public i0_2 r() { return null; }
}
