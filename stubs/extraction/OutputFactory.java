// Stand-in for a renamed library internal (not served under this name), used only by library cases of ParentalControlDialog; members are placeholders.
package extraction;

public class OutputFactory {
    public SampleOutput openTrack(Object p0, int p1) { return null; }
}
