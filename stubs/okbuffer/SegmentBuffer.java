// Stand-in for a renamed library internal (not served under this name), used only by library cases of CallbackHandler; members are placeholders.
package okbuffer;

public class SegmentBuffer {
    public long size;

    public long completeSegmentSize() { return 0; }

    public long read(long p0, okbuffer.SegmentBuffer p1) { return 0; }
}
