// Stand-in for a renamed library internal (not served under this name), used only by library cases of MultiActionCallback; members are placeholders.
package logging;

public class InAppLog {
    public static void logDebug(String p0) {}

    public static void logInfo(String p0) {}
}
