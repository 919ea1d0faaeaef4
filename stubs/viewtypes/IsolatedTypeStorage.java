// Stand-in for a renamed RecyclerView internal (isolated view type storage), used only by app.core.MultiRoleHolder's library cases.
package viewtypes;

public class IsolatedTypeStorage {
    public int nextViewType;
    public Object wrappers;
}
