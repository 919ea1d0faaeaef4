// Stand-in for a renamed media3 internal (a merging media period), used only by app.delegate.TargetDelegate's library cases.
package hls;

import media.ProgressTracker;
import source.LoaderCallback;
import source.SportsHolder;
import source.VuiTaskHolder;

public class DownloadManager extends SportsHolder {
    public Callback callback;
    public int pendingCount;
    public Child[] children;
    public VuiTaskHolder groups;

    public interface Callback extends LoaderCallback {
        void onPeriodPrepared(DownloadManager period);
    }

    public static class Child {
        public Groups groups;

        public void assertPrepared() {
        }
    }

    public static class Groups {
        public int length;

        public ProgressTracker get(int index) {
            return null;
        }
    }
}
