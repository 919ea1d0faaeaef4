// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskRunner; members are placeholders.
package ob;

public class c_2 {
    public static void a(ob.c_2 p0) {}
}
