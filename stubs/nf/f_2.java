// Stand-in for a renamed library internal (not served under this name), used only by library cases of HelperUtils; members are placeholders.
package nf;

public class f_2 {
    public Type a;
    public String b;

    public static enum Type {
        ;
    }
}
