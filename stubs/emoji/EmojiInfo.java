// Stand-in for a renamed library internal (not served under this name), used only by library cases of MultiRoleHolder, ParentalControlDialog; members are placeholders.
package emoji;

import app.core.MultiRoleHolder;
import flatbuf.MetadataTable;

public class EmojiInfo {
    public int glyphFlags;

    public EmojiInfo(MultiRoleHolder p0, int p1) {}

    public MetadataTable getTable() { return null; }
}
