// Stand-in for a renamed library internal (not served under this name), used only by library cases of MultiCallback; members are placeholders.
package el;

public class g_2 {
    public static void r(String p0) {}
}
