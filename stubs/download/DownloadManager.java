// Stand-in for a renamed media3 internal (the download manager), used only by DispatchRunnable's library case 28.
package download;

import java.util.Map;

public class DownloadManager {
    public Tracker tracker;

    public static class Tracker {
        public Map states;
    }
}
