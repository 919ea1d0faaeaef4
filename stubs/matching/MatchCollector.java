// Stand-in for a renamed library internal (not served under this name), used only by library cases of ParentalControlDialog; members are placeholders.
package matching;

import emoji.MatchSink;

public class MatchCollector extends MatchSink {
    public MatchCollector(String p0, int p1) {}
}
