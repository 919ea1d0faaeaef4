// Stand-in for a renamed Guava internal (a pending future value), used only by DispatchRunnable's library case 7.
package futures;

public class PendingValue {
}
