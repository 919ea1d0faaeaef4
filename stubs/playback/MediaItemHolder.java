// Stand-in for a renamed media3 internal (a media source holder), used only by DispatchRunnable's library case 8.
package playback;

import media.MediaItemInfo;

public class MediaItemHolder {
    public MediaItemInfo timeline;
}
