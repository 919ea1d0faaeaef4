// Stand-in for a renamed media3 internal (a track format) used only by library code paths; members are placeholders.
package media;

public class MediaItemArg {
    public String mimeType;
    public long subsampleOffsetUs;

    public MediaItemArg(FormatBuilder builder) {
    }

    public FormatBuilder buildUpon() {
        return new FormatBuilder();
    }
}
