// Stand-in for a renamed library internal (not served under this name), used only by library cases of MultiActionCallback; members are placeholders.
package extractor;

import util.ParsableBuffer;

public class CaptionUtil {
    public static void consume(long p0, ParsableBuffer p1, Object p2) {}

    public static void consumeGroup(long p0, ParsableBuffer p1, Object p2) {}
}
