// Stand-in for a renamed media3 internal (its logger), used only by app.core.MultiRoleHolder's library cases.
package mediautil;

public class MediaLog {
    public static void warn(String tag, String message) {
    }

    public static void warnWithCause(String tag, String message, Throwable cause) {
    }
}
