// Stand-in for a renamed library internal (not served under this name), used only by library cases of MultiActionCallback; members are placeholders.
package callback;

import util.ParsableBuffer;

public interface ReaderCallback {
    void onSample(long p0, ParsableBuffer p1);
}
