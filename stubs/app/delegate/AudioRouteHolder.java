// Stand-in for a renamed media3 internal (the audio capabilities receiver), used only by DispatchRunnable's library case 22.
package app.delegate;

import routing.AudioRouteState;

public class AudioRouteHolder {
    public AudioRouteState routeState;
}
