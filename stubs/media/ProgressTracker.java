// Stand-in for a renamed media3 internal (a track group), used only by app.delegate.TargetDelegate's library cases.
package media;

public class ProgressTracker {
}
