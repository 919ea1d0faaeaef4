// Stand-in for a renamed RxJava internal (the plugins' error hook), used only by the scheduler package.
package plugins;

public class SetUtil {
    public static void onError(Throwable error) {
    }
}
