// Stand-in for a renamed library internal (not served under this name), used only by library cases of MultiActionCallback; members are placeholders.
package extractor;

public class StreamInfo {
    public long sampleRate;
    public long totalSamples;
}
