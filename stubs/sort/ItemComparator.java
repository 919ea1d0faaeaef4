// Stand-in for a renamed library internal (not served under this name), used only by library cases of VersionStoreFacade; members are placeholders.
package sort;

import java.util.Comparator;

public class ItemComparator implements Comparator {
    public int compare(Object p0, Object p1) { return 0; }
}
