// Stand-in for a renamed media3 internal (a renderer event's arguments), used only by DispatchRunnable's library case 18.
package playback;

public class PlayerEventArgs {
}
