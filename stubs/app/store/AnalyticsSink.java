// Stand-in for a renamed media3 internal (the media metrics listener), used only by DispatchRunnable's library cases 11 to 15.
package app.store;

import android.media.metrics.PlaybackSession;

public class AnalyticsSink {
    public PlaybackSession playbackSession;
}
