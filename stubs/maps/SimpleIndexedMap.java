// Stand-in for a renamed AndroidX collection internal (a simple array map), used only by app.core.MultiRoleHolder's library cases.
package maps;

public class SimpleIndexedMap <K, V> extends java.util.HashMap<K, V> {
    public SimpleIndexedMap(int capacity) {
    }
}
