// Stand-in for a renamed media3 internal (a media item) used only by library code paths; members are placeholders.
package media;

public class MediaEntry {
    public LocalSettings localSettings;

    public static class LocalSettings {
        public DrmSettings drmSettings;
    }
}
