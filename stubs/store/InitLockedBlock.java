// Stand-in for a renamed DataStore internal (the init block run under the coordinator lock), used only by app.core.MultiRoleHolder's library cases.
package store;

public class InitLockedBlock {
    public InitLockedBlock(DataStoreCore store, Object initializer, Object continuation) {
    }
}
