// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskRunner; members are placeholders.
package xe;

public class i1_2 {
    public boolean t;
    public boolean u;
}
