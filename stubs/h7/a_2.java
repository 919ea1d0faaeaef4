// Stand-in for a renamed library internal (not served under this name), used only by library cases of MultiCallback; members are placeholders.
package h7;

public class a_2 {
    public static Object b(int p0) { return null; }
}
