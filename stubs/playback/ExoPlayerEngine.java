// Stand-in for a renamed media3 internal (the player implementation's inner state) used only by library code paths; members are placeholders.
package playback;

import android.content.Context;
import android.os.Looper;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

import app.store.AnalyticsCollector;
import common.HandlerRef;
import media.MediaItemArg;
import media.WindowInfo;

/**
 * Holds player state in public fields with no logic. Unlike media3's ExoPlayerImpl, the current
 * window index is always 0, surface and playback-info updates are ignored, and Clock.createHandler
 * returns null.
 */
public class ExoPlayerEngine {
    public MediaItemArg audioFormat;
    public AnalyticsCollector analyticsCollector;
    public ArrayList pendingEvents;
    public int pendingOperationAcks;
    public int pendingDiscontinuityReason;
    public boolean pendingDiscontinuity;
    public PlaybackState playbackInfo;
    public int maskingWindowIndex;
    public long maskingWindowPositionMs;
    public List mediaSourceHolders;
    public WindowInfo period;
    public AudioSessionHolder audioSessionHolder;
    public Context context;
    public Clock clock;
    public Looper looper;

    public int currentWindowIndex() {
        return 0;
    }

    public void setVideoSurface(Surface surface) {
    }

    public void updatePlaybackInfo(PlaybackState playbackInfo, int timelineChangeReason, boolean positionDiscontinuity,
                                   int discontinuityReason, long discontinuityWindowStartPositionUs,
                                   int oldMaskingMediaItemIndex, boolean repeatCurrentMediaItem) {
    }

    public static class AudioSessionHolder {
        public Object sessionId;
        public Object handler;
    }

    public static class Clock {
        public HandlerRef createHandler(Looper looper, Object callback) {
            return null;
        }
    }
}
