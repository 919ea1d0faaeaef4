// Stand-in for a renamed library internal (not served under this name), used only by library cases of StreamingRequestBody; members are placeholders.
package http;

import stream.ByteSink;

public class OutgoingBody {
    public long contentLength() { return 0; }

    public ContentType contentType() { return null; }

    public void writeTo(ByteSink p0) {}
}
