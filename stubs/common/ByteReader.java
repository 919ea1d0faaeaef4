// Stand-in for media3's ParsableByteArray (renamed); only a library case uses it.
package common;

public class ByteReader {

    public int bytesLeft() {
        return 0;
    }
}
