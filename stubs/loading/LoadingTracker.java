// Stand-in for a renamed library internal (a loading tracker), used only by app.delegate.TargetDelegate's library cases.
package loading;

public class LoadingTracker {
    public static void complete() {
    }
}
