// Stand-in for the maker's androidx.nemosofts library (not served): formatting of times, dates, sizes, counts and MIME types.
package androidx.nemosofts.utils;

import android.text.format.DateUtils;
import android.webkit.MimeTypeMap;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class FormatUtils {

    private FormatUtils() {
    }

    /**
     * Clock time of an epoch timestamp given as text, in seconds (up to 10 digits) or
     * milliseconds: "hh:mm a" when is12Hour, else "HH:mm".
     */
    public static String getTimestamp(String timestamp, boolean is12Hour) {
        long millis = Long.parseLong(timestamp);
        if (timestamp.length() <= 10) {
            millis *= 1000L;
        }
        return new SimpleDateFormat(is12Hour ? "hh:mm a" : "HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * A date in the given pattern from an epoch timestamp in seconds given as text. A value that
     * is no number (an unlimited account sends none) is returned as it is.
     */
    public static String convertIntToDate(String seconds, String pattern) {
        try {
            long millis = Long.parseLong(seconds) * 1000L;
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
        } catch (NumberFormatException e) {
            return seconds;
        }
    }

    /**
     * How long ago an epoch time in milliseconds given as text was, for example "5 minutes ago".
     */
    public static String calculateTimeSpan(String millis) {
        long time = Long.parseLong(millis);
        return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /**
     * A running time given as "H:MM:SS" (or "MM:SS", or plain seconds) as "1h 05m" or "44m".
     */
    public static String formatTimeDuration(String duration) {
        long seconds = 0;
        for (String part : duration.trim().split(":")) {
            seconds = seconds * 60 + Long.parseLong(part.trim());
        }
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%dh %02dm", hours, minutes);
        }
        return String.format(Locale.getDefault(), "%dm", minutes);
    }

    /**
     * A byte count as "0 B", "512 KB", "12.5 MB" or "1.2 GB".
     */
    public static String formatFileSize(long size) {
        if (size <= 0) {
            return "0 B";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unit = (int) (Math.log10(size) / Math.log10(1024));
        unit = Math.min(unit, units.length - 1);
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, unit)) + " " + units[unit];
    }

    /**
     * A count in short form: 950, 1.2K, 3.4M, 1.1B.
     */
    public static String format(Integer count) {
        long value = count;
        if (value < 1000) {
            return String.valueOf(value);
        }
        String[] suffixes = {"K", "M", "B"};
        int index = -1;
        double shown = value;
        while (shown >= 1000 && index < suffixes.length - 1) {
            shown /= 1000;
            index++;
        }
        return new DecimalFormat("0.#").format(shown) + suffixes[index];
    }

    /**
     * The MIME type a cast receiver needs for a stream URL: HLS and DASH by their manifest
     * extension, other files by the platform's extension table, and "video/mp4" when unknown.
     */
    public static String getMimeType(String url) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url).toLowerCase(Locale.ROOT);
        switch (extension) {
            case "m3u8":
                return "application/x-mpegURL";
            case "mpd":
                return "application/dash+xml";
            case "ts":
                return "video/mp2t";
            default:
                String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                return type == null ? "video/mp4" : type;
        }
    }
}
