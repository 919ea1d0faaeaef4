// Stand-in for media3's TimestampAdjuster (renamed); only a library case uses it.
package common;

public class TimestampShifter {

    public long lastUnadjustedUs;
    public long offsetUs;

    public long getFirstSampleTimeUs() {
        return 0;
    }

    public long getOffsetUs() {
        return offsetUs;
    }
}
