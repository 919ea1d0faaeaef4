// Stand-in for a renamed library internal (not served under this name), used only by library cases of ParentalControlDialog; members are placeholders.
package sizing;

public class MapSizing {
    public static int capacityFor(int p0) { return 0; }
}
