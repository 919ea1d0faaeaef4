// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskRunner; members are placeholders.
package ok;

public class h_2 {
    public Object t;

    public void m() {}
}
