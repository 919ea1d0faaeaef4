// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskRunner; members are placeholders.
package n7;

public class d_2 {
    public static void a(n7.d_2 p0) {}
}
