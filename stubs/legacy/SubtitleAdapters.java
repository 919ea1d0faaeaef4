// Stand-in for a renamed media3 internal (the legacy subtitle adapter), used only by app.core.MultiRoleHolder's library cases.
package legacy;

import subtitles.LegacySubtitle;

public class SubtitleAdapters {
    public static LegacySubtitle toLegacySubtitle(Object parser, byte[] data, int length) {
        return null;
    }
}
