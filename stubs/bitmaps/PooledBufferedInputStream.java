// Stand-in for a renamed library internal (not served under this name), used only by library cases of ParentalControlDialog; members are placeholders.
package bitmaps;

import app.delegate.SpeedTestResult;
import java.io.FilterInputStream;
import java.io.InputStream;

public class PooledBufferedInputStream extends FilterInputStream {
    public PooledBufferedInputStream(InputStream p0, SpeedTestResult p1) { super(p0); }

    public void mark(int p0) {}

    public void release() {}

    public void reset() {}
}
