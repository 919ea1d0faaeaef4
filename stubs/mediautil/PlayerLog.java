// Stand-in for a renamed media3 internal (its logger), used only by app.delegate.TargetDelegate's library cases.
package mediautil;

public class PlayerLog {
    public static void error(String tag, String message, Throwable error) {
    }
}
