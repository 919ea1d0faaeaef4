// Stand-in for a renamed Guava internal (an immutable list multimap), used only by the library cases of app.delegate.TargetDelegate.
package collect;

public class ListMultimap {
    public ListMultimap(Object map, int size) {
    }
}
