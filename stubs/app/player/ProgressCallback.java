// Stand-in for a renamed media3 track-selection override; only a library case uses it.
package app.player;

public class ProgressCallback {

    public ProgressCallback(ProgressTracker group, Object trackIndices) {
    }
}
