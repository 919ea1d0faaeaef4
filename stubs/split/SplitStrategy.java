// Stand-in for a renamed library internal (not served under this name), used only by library cases of VersionStoreFacade; members are placeholders.
package split;

import java.util.Iterator;

public interface SplitStrategy {
    Iterator iterator(TextSplitter p0, CharSequence p1);
}
