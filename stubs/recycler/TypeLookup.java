// Stand-in for a renamed RecyclerView internal (ViewTypeStorage.ViewTypeLookup), used only by the library cases of app.core.MultiRoleHolder and app.handler.CallbackHandler.
package recycler;

public interface TypeLookup {
    int localToGlobal(int localType);

    int globalToLocal(int globalType);
}
