// Stand-in for a renamed media3 internal (audio capabilities from a routed device), used only by DispatchRunnable's library case 22.
package app.delegate;

import android.content.Context;
import android.media.AudioDeviceInfo;

import media.AudioDeviceArg;

public class AudioRouteFactory {
    public static Object fromDevice(Context context, AudioDeviceArg attributes, AudioDeviceInfo device) {
        return null;
    }
}
