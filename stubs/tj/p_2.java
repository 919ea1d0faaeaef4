// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskRunner; members are placeholders.
package tj;

public class p_2 {
    public static boolean E(String p0, String p1, boolean p2) { return false; }
}
