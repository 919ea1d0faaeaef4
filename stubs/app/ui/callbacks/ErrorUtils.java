// Stand-in for a renamed library internal (not served under this name), used only by library cases of HelperUtils; members are placeholders.
package app.ui.callbacks;

public class ErrorUtils {
    public static void throwIllegalArgumentEmpty() {}

    public static void throwIllegalArgumentWith(Object p0, String p1) {}
}
