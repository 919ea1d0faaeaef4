// Stand-in for a renamed library internal (not served under this name), used only by library cases of ForwardingHandler; members are placeholders.
package f2;

public class i0_2 {
    public q_2 eventDispatcher;
    public boolean hasPendingReportedSkippedSilence;
    public boolean hasReportedAudioPositionAdvancing;

    public void onPositionDiscontinuity() {}

    public void onRendererCapabilitiesChanged() {}
}
