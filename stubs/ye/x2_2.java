// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskRunner; members are placeholders.
package ye;

public class x2_2 {
    public void e() {}
}
