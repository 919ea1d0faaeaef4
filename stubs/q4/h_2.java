// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskRunner; members are placeholders.
package q4;

public class h_2 {
    public int n;
}
