// Stand-in for a renamed media3 internal (the player's playback info), used only by DispatchRunnable's library case 8.
package playback;

import media.MediaItemInfo;
import source.PeriodKey;

public class PlaybackState {
    public MediaItemInfo timeline;
    public PeriodKey periodId;
    public long discontinuityStartPositionUs;
    public long positionUs;
}
