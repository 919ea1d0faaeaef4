// Stand-in for a renamed media3 internal (error rethrow helper), used only by app.dispatch.TaskRunnable's library case 11.
package errors;

public class ErrorReporter {
    public static void report(Throwable error) {
    }
}
