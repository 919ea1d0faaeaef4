// Stand-in for a renamed library internal (log helpers), used only by the library cases of app.core.MultiRoleHolder and ParentalControlDialog.
package logging;

public class LogHelper {
    public static void warnWithCode(int code, String message, String tag) {
    }

    public static void debug(String tag, String message, Object arg) {
    }

    public static String tagFor(String name) {
        return null;
    }
}
