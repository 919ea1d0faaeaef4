// Stand-in for the maker's androidx.nemosofts library (not served): Xtream stream URLs.
package androidx.nemosofts.utils;

/**
 * Builds the stream URLs of an Xtream-style panel. The server URL is taken as stored, ending in
 * "/".
 */
public final class PlayerAPI {

    private PlayerAPI() {
    }

    /**
     * {server}live/{user}/{pass}/{id}{suffix}; a panel that is not XUI also serves live streams
     * without the "live/" part. The suffix carries its dot (".ts", ".m3u8").
     */
    public static String getLiveURL(boolean isXui, String server, String userName, String password,
                                    String streamId, String suffix) {
        return server + (isXui ? "live/" : "") + userName + "/" + password + "/" + streamId + suffix;
    }

    /**
     * {server}movie/{user}/{pass}/{id}.{container}
     */
    public static String getMovieURL(String server, String userName, String password,
                                     String streamId, String container) {
        return server + "movie/" + userName + "/" + password + "/" + streamId + "." + container;
    }

    /**
     * {server}series/{user}/{pass}/{id}.{container}
     */
    public static String getEpisodeURL(String server, String userName, String password,
                                       String streamId, String container) {
        return server + "series/" + userName + "/" + password + "/" + streamId + "." + container;
    }
}
