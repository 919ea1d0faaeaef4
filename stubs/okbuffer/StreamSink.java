// Stand-in for a renamed library internal (not served under this name), used only by library cases of CallbackHandler; members are placeholders.
package okbuffer;

import java.io.FileOutputStream;

public class StreamSink {
    public StreamSink(FileOutputStream p0, TimeoutPolicy p1) {}

    public void write(long p0, SegmentBuffer p1) {}
}
