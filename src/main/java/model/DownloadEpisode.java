package model;

import java.io.Serializable;

/**
 * A queued download of a movie or an episode. {@link #episodeId} holds the stream id again;
 * {@link #downloadType} is "download_movie" or "download_episode", and {@link #progress} the
 * percent done.
 */
public class DownloadEpisode implements Serializable {

    public final String title;
    public final String streamId;
    public final String episodeId;
    public final String cover;
    public final String streamUrl;
    public final String container;
    public String downloadUrl;
    public String downloadType = "";
    public int progress;
    public Object tag;

    public DownloadEpisode(String title, String streamId, String cover, String streamUrl,
                           String container) {
        this.title = title;
        this.streamId = streamId;
        this.episodeId = streamId;
        this.cover = cover;
        this.streamUrl = streamUrl;
        this.container = container;
    }
}
