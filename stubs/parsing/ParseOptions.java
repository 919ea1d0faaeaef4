// Stand-in for a renamed library internal (not served under this name), used only by library cases of CodecUtils; members are placeholders.
package parsing;

public class ParseOptions {
    public static Object DEFAULT;
}
