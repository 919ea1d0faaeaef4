// Stand-in for a renamed library internal (not served under this name), used only by library cases of MultiActionCallback; members are placeholders.
package media;

import common.PlaybackSpeed;

public class PlayerHost {
    public void setPlaybackParameters(PlaybackSpeed p0) {}
}
