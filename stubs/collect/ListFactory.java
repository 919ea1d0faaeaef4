// Stand-in for a renamed Guava internal (immutable list builder creation), used only by the library cases of app.delegate.TargetDelegate.
package collect;

public class ListFactory {
    public static ListBuilder newBuilder(int expectedSize) {
        return null;
    }
}
