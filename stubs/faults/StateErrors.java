// Stand-in for a renamed RecyclerView internal (exception helpers), used only by app.core.MultiRoleHolder's library cases.
package faults;

public class StateErrors {
    public static void throwWith(String message, Object value) {
    }
}
