// Stand-in for a renamed library internal (not served under this name), used only by library cases of MultiActionCallback; members are placeholders.
package errors;

public class ErrorUtil {
    public static void report(String p0, Throwable p1) {}
}
