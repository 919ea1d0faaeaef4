// Stand-in for a renamed Guava internal (an immutable list builder), used only by the library cases of app.delegate.TargetDelegate.
package collect;

public class ListBuilder extends CollectionBuilder {
    public void add(Object element) {
    }
}
