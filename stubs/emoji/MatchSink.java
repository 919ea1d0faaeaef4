// Stand-in for a renamed library internal (not served under this name), used only by library cases of ParentalControlDialog; members are placeholders.
package emoji;

public class MatchSink {
    public Object getResult() { return null; }

    public boolean onMatch(CharSequence p0, int p1, int p2, Object p3) { return false; }
}
