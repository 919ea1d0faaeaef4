// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskRunner; members are placeholders.
package z2;

public class s_2 {
    public int m;
}
