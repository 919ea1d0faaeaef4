// Stand-in for a renamed library internal (not served under this name), used only by library cases of CallbackHandler; members are placeholders.
package codec;

public class VarintMath {
    public static int varint64Size(long p0) { return 0; }
}
