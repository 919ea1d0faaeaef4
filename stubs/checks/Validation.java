// Stand-in for a renamed library internal (not served under this name), used only by library cases of e_2; members are placeholders.
package checks;

public class Validation {
    public static void checkArgument(String p0, boolean p1) {}

    public static void checkState(boolean p0) {}
}
