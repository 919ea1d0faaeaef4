// Stand-in for a renamed media3 internal (one download's state), used only by DispatchRunnable's library case 28.
package state;

public class DownloadState {
    public void load(boolean force) {
    }
}
