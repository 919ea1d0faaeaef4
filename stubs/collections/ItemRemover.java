// Stand-in for a renamed media3 internal (removal of one pending event), used only by DispatchRunnable's library case 18.
package collections;

public class ItemRemover {
    public static void remove(Object list, Object item) {
    }
}
