// Stand-in for a renamed media3 internal (a DASH segment URI), used only by app.delegate.TargetDelegate's library cases.
package dashmanifest;

public class SegmentUri {
}
