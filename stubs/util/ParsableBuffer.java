// Stand-in for media3's ParsableByteArray (renamed), used only as a type by a library case.
package util;

public class ParsableBuffer {
}
