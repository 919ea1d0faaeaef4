// Stand-in for a renamed media3 session internal (a playback state snapshot), used only by app.core.MultiRoleHolder's library cases.
package playback;

public class PlaybackSnapshot {
}
