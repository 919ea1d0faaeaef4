// Stand-in for a renamed library internal (not served under this name), used only by library cases of ParentalControlDialog; members are placeholders.
package emoji;

public class PaletteBuilder {
    public Object currentNode;
    public TrieNode flushNode;
    public int lastCodePoint;
    public int matchCount;
    public int state;

    public PaletteBuilder(TrieNode p0) {}

    public boolean hasEmojiStyle() { return false; }

    public void reset() {}
}
