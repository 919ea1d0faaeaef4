// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskRunner; members are placeholders.
package tj;

public class a_2 {
    public static String a;
}
