// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskRunner; members are placeholders.
package q4;

public class y_2 {
    public void b() {}
}
