// Stand-in for a renamed library internal (not served under this name), used only by library cases of e_2; members are placeholders.
package reporting;

public class Logger {
    public static void error(String p0) {}
}
