// Stand-in for a renamed library internal (not served under this name), used only by library cases of CodecUtils; members are placeholders.
package adapters;

public class AdapterItem {
    public Object build() { return null; }
}
