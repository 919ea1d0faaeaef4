// Stand-in for a renamed library internal (not served under this name), used only by library cases of CallbackHandler; members are placeholders.
package proto;

import java.io.FileOutputStream;

public class VersionedStore {
    public int version;

    public void writeTo(FileOutputStream p0) {}
}
