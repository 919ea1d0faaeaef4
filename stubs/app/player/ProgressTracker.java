// Stand-in for a renamed media3 track group; only a library case uses it.
package app.player;

public class ProgressTracker {
}
