// Stand-in for a renamed library internal (not served under this name), used only by library cases of MultiRoleHolder, ParentalControlDialog; members are placeholders.
package emoji;

import android.util.SparseArray;

public class TrieNode {
    public SparseArray children;
    public EmojiInfo info;

    public TrieNode(int p0) {}

    public void put(EmojiInfo p0, int p1, int p2) {}
}
