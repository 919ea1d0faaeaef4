// Stand-in for a renamed library internal (not served under this name), used only by library cases of Http2Errors; members are placeholders.
package frames;

public class ResponseFrame {
    public int contentLength() { return 0; }
}
