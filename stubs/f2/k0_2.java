// Stand-in for a renamed library internal (not served under this name), used only by library cases of WindowInsetsHandler; members are placeholders.
package f2;

public class k0_2 {
    public q0_2 a;
}
