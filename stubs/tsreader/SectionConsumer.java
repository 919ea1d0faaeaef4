// Stand-in for a renamed library internal (not served under this name), used only by library cases of ParentalControlDialog; members are placeholders.
package tsreader;

import common.ByteReader;
import common.TimestampShifter;
import extraction.OutputFactory;
import pipeline.TrackIdSource;

public interface SectionConsumer {
    void configure(TimestampShifter p0, OutputFactory p1, TrackIdSource p2);

    void writeSampleData(ByteReader p0);
}
