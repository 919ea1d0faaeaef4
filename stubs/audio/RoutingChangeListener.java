// Stand-in for a renamed media3 internal (an audio routing listener), used only by app.core.MultiRoleHolder's library cases.
package audio;

import android.media.AudioRouting;

public class RoutingChangeListener implements AudioRouting.OnRoutingChangedListener {
    public RoutingChangeListener(Object owner) {
    }

    @Override
    public void onRoutingChanged(AudioRouting router) {
    }
}
