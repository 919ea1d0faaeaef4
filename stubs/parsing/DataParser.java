// Stand-in for a renamed library internal (not served under this name), used only by library cases of CodecUtils; members are placeholders.
package parsing;

import support.compat.UrlValidator;

public class DataParser {
    public void parse(byte[] p0, int p1, int p2, Object p3, UrlValidator p4) {}
}
