// Stand-in for a renamed DataStore internal (the data store implementation), used only by app.core.MultiRoleHolder's library cases.
package store;

public class DataStoreCore {
    public Cache cache;

    public rpc.Coordinator coordinator() {
        return null;
    }

    public static Object readState(DataStoreCore store, boolean requireLock) {
        return null;
    }

    public static class Cache {
        public void update(DataState state) {
        }
    }
}
