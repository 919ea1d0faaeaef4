// Stand-in for a renamed library internal (not served under this name), used only by library cases of WindowInsetsHandler; members are placeholders.
package f2;

public class n_2 {
    public int f;
}
