// Stand-in for a renamed media3 internal (a timeline period), used only by DispatchRunnable's library case 8.
package media;

public class WindowInfo {
    public long positionInWindowUs;
}
