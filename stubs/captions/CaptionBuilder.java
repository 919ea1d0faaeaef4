// Stand-in for a renamed library internal (not served under this name), used only by library cases of ParentalControlDialog; members are placeholders.
package captions;

public class CaptionBuilder {
    public int line;
    public int lineType;

    public Object build() { return null; }
}
