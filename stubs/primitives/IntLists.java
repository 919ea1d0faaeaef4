// Stand-in for a renamed library internal (not served under this name), used only by library cases of ParentalControlDialog; members are placeholders.
package primitives;

public class IntLists {
    public static int[] toArray(Object p0) { return null; }
}
