// Stand-in for a renamed library internal (not served under this name), used only by library cases of CallbackHandler; members are placeholders.
package lookup;

import app.handler.CallbackHandler;
import recycler.AdapterWrapper;
import recycler.TypeLookup;

public class ItemRemover implements TypeLookup {
    public ItemRemover(CallbackHandler p0, AdapterWrapper p1, int p2, boolean p3) {}

    public int globalToLocal(int p0) { return 0; }

    public int localToGlobal(int p0) { return 0; }
}
