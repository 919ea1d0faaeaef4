// Stand-in for a renamed media3 internal (an audio routing callback), used only by DispatchRunnable's library case 22.
package app.delegate;

public interface AudioRouteCallback {
}
