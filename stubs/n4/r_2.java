// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskRunner; members are placeholders.
package n4;

public class r_2 {
    public void s() {}
}
