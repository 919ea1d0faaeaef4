// Stand-in for a renamed library internal (not served under this name), used only by library cases of ParentalControlDialog; members are placeholders.
package subtitles;

import java.util.List;

public interface CueTimeline {
    int findIndex(long p0);

    List getCuesAt(long p0);

    long getValueAt(int p0);

    int size();
}
