// Stand-in for a renamed media3 internal (cues with timing), used only by app.core.MultiRoleHolder's library cases.
package subtitles;

import java.util.List;

public class TimedCues {
    public TimedCues(List cues, long startTimeUs, long durationUs) {
    }
}
