// Stand-in for a renamed media3 player control view as its playback-speed list uses it; only a library case uses it.
package common;

import android.content.Context;
import android.widget.PopupWindow;

public class PlayerController {

    public PopupWindow settingsWindow;

    public Context getContext() {
        return null;
    }

    public void setPlaybackSpeed(float speed) {
    }
}
