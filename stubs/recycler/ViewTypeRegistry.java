// Stand-in for a renamed library internal (not served under this name), used only by library cases of CallbackHandler; members are placeholders.
package recycler;

public interface ViewTypeRegistry {
    TypeLookup createHolder(AdapterWrapper p0);

    AdapterWrapper getWrapperForViewType(int p0);
}
