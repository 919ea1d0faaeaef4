// Stand-in for a renamed Guava internal (the empty immutable list multimap), used only by the library cases of app.delegate.TargetDelegate.
package collect;

public class EmptyListMultimap extends ListMultimap {
    public static final EmptyListMultimap INSTANCE = null;

    public EmptyListMultimap() {
        super(null, 0);
    }
}
