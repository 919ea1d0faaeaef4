// Stand-in for a renamed library internal (not served under this name), used only by library cases of VersionStoreFacade; members are placeholders.
package split;

import app.version.VersionStoreFacade;
import java.util.Iterator;

public class SplitIterator implements Iterator {
    public SplitIterator(VersionStoreFacade p0, TextSplitter p1, CharSequence p2, int p3) {}

    public boolean hasNext() { return false; }

    public Object next() { return null; }
}
