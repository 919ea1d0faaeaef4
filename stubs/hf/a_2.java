// Stand-in for a renamed library internal (not served under this name), used only by library cases of HelperUtils; members are placeholders.
package hf;

public class a_2 {
    public static hf.a_2 v;

    public a_2(Object[] p0) {}
}
