// Stand-in for a renamed internal of Firebase In-App Messaging display (its logger), used only by app.delegate.TargetDelegate's library cases.
package fiam;

public class FiamLogger {
    public static void debug(String message) {
    }
}
