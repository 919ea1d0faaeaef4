// Stand-in for a renamed media3 internal (decoder counters used as a lock), used only by DispatchRunnable's library case 20.
package playback;

public class PlayerLock {
}
