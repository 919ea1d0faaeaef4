package controls;

import android.content.res.Resources;

import androidx.media3.common.Format;
import androidx.media3.ui.DefaultTrackNameProvider;

import java.util.Locale;

/**
 * Track names for the player controller's track menus, worded as the live player's track dialogs:
 * video as "1080p @ 29fps - 2.50 Mbps", audio as label or language, channels and sample rate.
 * Formats with none of these keep media3's names.
 */
public final class TrackNameFormatter extends DefaultTrackNameProvider {

    public TrackNameFormatter(Resources resources) {
        super(resources);
    }

    @Override
    public String getTrackName(Format format) {
        StringBuilder name = new StringBuilder();
        if (format.height != Format.NO_VALUE) {
            name.append(format.height).append("p");
            if (format.frameRate != Format.NO_VALUE) {
                name.append(" @ ").append((int) format.frameRate).append("fps");
            }
            if (format.bitrate != Format.NO_VALUE) {
                name.append(" - ").append(String.format(Locale.US, "%.2f Mbps", format.bitrate / 1E6F));
            }
        } else if (format.channelCount != Format.NO_VALUE || format.sampleRate != Format.NO_VALUE) {
            if (format.label != null) {
                name.append(format.label);
            } else if (format.language != null) {
                name.append(new Locale(format.language).getDisplayLanguage());
            }
            if (format.channelCount != Format.NO_VALUE) {
                name.append(" (").append(format.channelCount).append("ch)");
            }
            if (format.sampleRate != Format.NO_VALUE) {
                name.append(" ").append(format.sampleRate / 1000).append("kHz");
            }
        }
        String text = name.toString().trim();
        return text.isEmpty() ? super.getTrackName(format) : text;
    }
}
