// Stand-in for a renamed library internal (not served under this name), used only by library cases of StreamingRequestBody; members are placeholders.
package stream;

public class ByteSink {
    public Object stream() { return null; }
}
