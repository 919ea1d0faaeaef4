// Stand-in for a renamed Guava internal (an immutable collection builder), used only by the library cases of app.delegate.TargetDelegate.
package collect;

public class CollectionBuilder {
    public FrozenList build() {
        return null;
    }
}
