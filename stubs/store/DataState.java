// Stand-in for a renamed DataStore internal (a data state), used only by app.core.MultiRoleHolder's library cases.
package store;

public class DataState {
}
