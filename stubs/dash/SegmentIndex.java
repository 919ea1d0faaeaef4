// Stand-in for a renamed media3 internal (a DASH segment index), used only by app.delegate.TargetDelegate's library cases.
package dash;

import dashmanifest.SegmentUri;

public interface SegmentIndex {
    long getPositionUs();

    long getDurationUs(long startPositionUs);

    long getOffsetUs(long bufferedPositionUs);

    long clampPosition(long windowStartPositionUs, long windowEndPositionUs);

    SegmentUri getTrack(long trackIndex);

    long getBufferedPositionUs(long startPositionUs, long bufferedDurationUs);

    long getEndPosition(long currentPeriodDurationUs, long startPositionUs);

    long getSeekAdjustment(long bufferedPositionUs, long offsetUs);

    long getCurrentLatency(long elapsedRealtimeMs, long unixEpochTimeMs);

    boolean isAvailable();
}
