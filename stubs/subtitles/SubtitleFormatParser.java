// Stand-in for a renamed media3 internal (a subtitle parser), used only by app.core.MultiRoleHolder's library cases.
package subtitles;

import mediautil.Receiver;

public interface SubtitleFormatParser {
    int getSupportedTypeCount();

    void parse(byte[] data, int offset, int length, ParseOptions options, Receiver output);

    void reset();

    LegacySubtitle parseToLegacy(int offset, int length, byte[] data);
}
