// Stand-in for a renamed RecyclerView internal (a nested adapter wrapper), used only by the library cases of app.core.MultiRoleHolder and app.handler.CallbackHandler.
package recycler;

public class AdapterWrapper {
    public Object adapter;
}
