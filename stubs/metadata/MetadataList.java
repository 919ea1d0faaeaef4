// Stand-in for a renamed library internal (not served under this name), used only by library cases of MultiRoleHolder, e_2; members are placeholders.
package metadata;

import java.nio.ByteBuffer;

public class MetadataList {
    public ByteBuffer buffer;
    public int position;
    public short vtableSize;
    public int vtableStart;

    public int fieldOffset(int p0) { return 0; }
}
