// Stand-in for a renamed library internal (not served under this name), used only by library cases of VersionStoreFacade; members are placeholders.
package encode;

import java.io.File;

public interface DataEncoder {
    boolean encode(Object p0, File p1, EncodeOptions p2);
}
