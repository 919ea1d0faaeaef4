// Stand-in for a renamed Guava internal (a multimap builder's backing map), used only by the library cases of app.delegate.TargetDelegate.
package collect;

import java.util.HashMap;

public class EntryMap<K, V> extends HashMap<K, V> {
    public static <K, V> EntryMap<K, V> create() {
        return null;
    }
}
