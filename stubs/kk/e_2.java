// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskRunner; members are placeholders.
package kk;

public class e_2 {
    public Boolean B;

    public void g() {}
}
