// Stand-in for a renamed library internal (not served under this name), used only by library cases of WindowInsetsHandler; members are placeholders.
package f2;

public class l0 {
    public Info a;
    public q0_2 b;

    public static class Info {
        public int a;
    }
}
