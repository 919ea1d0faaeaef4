// Stand-in for a renamed media3 internal (the playlist timeline), used only by DispatchRunnable's library case 8.
package playback;

import media.MediaItemInfo;

public class PlaylistTimeline extends MediaItemInfo {
    public Object[] timelines;
}
