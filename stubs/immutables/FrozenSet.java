// Stand-in for a renamed library internal (not served under this name), used only by library cases of ParentalControlDialog; members are placeholders.
package immutables;

import java.util.Iterator;

public class FrozenSet {
    public Iterator entryIterator() { return null; }
}
