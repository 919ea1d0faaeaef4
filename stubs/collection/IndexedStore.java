// Stand-in for a renamed library internal (not served under this name), used only by library cases of VersionStoreFacade; members are placeholders.
package collection;

public class IndexedStore {
    public IndexedStore(int p0) {}
}
