// Stand-in for a renamed library internal (not served under this name), used only by library cases of ParentalControlDialog; members are placeholders.
package checks;

public class Asserts {
    public static void checkArgument(boolean p0) {}

    public static void checkState(boolean p0) {}
}
