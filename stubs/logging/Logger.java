// Stand-in for a renamed internal of Firebase In-App Messaging (its logger), used only by app.delegate.TargetDelegate's library cases.
package logging;

public class Logger {
    public static void debug(String message) {
    }
}
