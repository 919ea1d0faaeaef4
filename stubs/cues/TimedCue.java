// Stand-in for a renamed library internal (not served under this name), used only by library cases of ParentalControlDialog; members are placeholders.
package cues;

import captions.Caption;

public class TimedCue {
    public Caption cue;
    public long endTimeUs;
    public long startTimeUs;
}
