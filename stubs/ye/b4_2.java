// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskRunner; members are placeholders.
package ye;

public class b4_2 {
    public c4_2 e;
}
