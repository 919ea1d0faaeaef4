// Stand-in for a renamed EmojiCompat internal (a flatbuffer metadata table); the same table as metadata.MetadataList, used only by library cases of ParentalControlDialog and MultiRoleHolder.
package flatbuf;

import metadata.MetadataList;

public class MetadataTable extends MetadataList {
}
