// Stand-in for a renamed media3 internal (the audio capabilities receiver's state), used only by DispatchRunnable's library case 22.
package routing;

import android.media.AudioDeviceInfo;

public class AudioRouteState {
    public AudioDeviceInfo routedDevice;
    public Object context;
    public Object attributes;

    public void update(Object capabilities) {
    }
}
