// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskRunner; members are placeholders.
package r2;

public class c_2 {
    public void z() {}
}
