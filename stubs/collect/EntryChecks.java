// Stand-in for a renamed Guava internal (entry null checks), used only by the library cases of app.delegate.TargetDelegate.
package collect;

public class EntryChecks {
    public static void checkEntry(Object key, Object value) {
    }
}
