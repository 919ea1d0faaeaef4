// Stand-in for the maker's androidx.nemosofts library (not served): the video id of a YouTube link.
package androidx.nemosofts.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class YouTubeUtils {

    private static final Pattern VIDEO_ID = Pattern.compile(
            "(?:youtu\\.be/|[?&]v=|/embed/|/shorts/|/live/|/v/)([A-Za-z0-9_-]{11})");

    private YouTubeUtils() {
    }

    /**
     * The 11-character id from a watch, short, embed, shorts or live link; an empty string when
     * the link holds none.
     */
    public static String getVideoId(String url) {
        Matcher matcher = VIDEO_ID.matcher(url);
        return matcher.find() ? matcher.group(1) : "";
    }
}
