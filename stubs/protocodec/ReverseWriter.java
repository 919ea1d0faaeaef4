// Stand-in for a renamed library internal (not served under this name), used only by library cases of CallbackHandler; members are placeholders.
package protocodec;

import okbuffer.SegmentBuffer;

public class ReverseWriter {
    public byte[] array;
    public SegmentBuffer buffer;
    public int limit;

    public void emitSegment() {}

    public void reserve(int p0) {}
}
