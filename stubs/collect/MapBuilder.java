// Stand-in for a renamed Guava internal (an immutable map builder), used only by the library cases of app.delegate.TargetDelegate.
package collect;

public class MapBuilder {
    public MapBuilder(int expectedSize) {
    }

    public void put(Object key, Object value) {
    }

    public Object build(boolean throwIfDuplicateKeys) {
        return null;
    }
}
