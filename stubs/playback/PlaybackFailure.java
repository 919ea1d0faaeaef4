// Stand-in for a renamed media3 internal (the player's playback exception), used only by app.dispatch.TaskRunnable's library case 11.
package playback;

public class PlaybackFailure extends Exception {
}
