// Stand-in for a renamed library internal (not served under this name), used only by library cases of BufferedRequestBody; members are placeholders.
package http;

import stream.ByteSource;

public class HttpBody {
    public long contentLength() { return 0; }

    public ByteSource source() { return null; }
}
