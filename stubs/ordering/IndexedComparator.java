// Stand-in for a renamed library internal (not served under this name), used only by library cases of ParentalControlDialog; members are placeholders.
package ordering;

import java.util.Comparator;

public class IndexedComparator implements Comparator {
    public IndexedComparator(int p0) {}

    public int compare(Object p0, Object p1) { return 0; }
}
