// Stand-in for a renamed media3 internal (a timeline), used only by DispatchRunnable's library case 8.
package media;

public class MediaItemInfo {
    public boolean isEmpty() {
        return false;
    }

    public Object getPeriod(Object periodUid, WindowInfo period) {
        return null;
    }
}
