// Stand-in for a renamed AndroidX collection internal (an array map), used only by app.core.MultiRoleHolder's library cases.
package maps;

public class IndexedHashMap <K, V> extends java.util.HashMap<K, V> {
    public IndexedHashMap(int capacity) {
    }
}
