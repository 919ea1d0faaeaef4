// Stand-in for a renamed media3 internal (its state assertions), used only by DispatchRunnable's library case 8.
package validation;

public class Checks {
    public static void checkState(boolean expression) {
    }
}
