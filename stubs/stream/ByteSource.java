// Stand-in for a renamed library internal (not served under this name), used only by library cases of BufferedRequestBody; members are placeholders.
package stream;

public class ByteSource {
    public void close() {}

    public byte[] readAllBytes() { return null; }
}
