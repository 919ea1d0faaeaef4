// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskRunner; members are placeholders.
package tj;

public class i_2 {
    public static boolean R(String p0) { return false; }
}
