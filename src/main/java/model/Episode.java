package model;

import java.io.Serializable;

/**
 * An episode of a series. {@link #streamId} holds the id again, {@link #extension} the container
 * extension and {@link #imageUrl} the cover.
 */
public class Episode implements Serializable {

    public final String id;
    public final String streamId;
    public final String title;
    public final String containerExtension;
    public final String extension;
    public final String season;
    public final String duration;
    public final String rating;
    public final String cover;
    public final String imageUrl;

    public Episode(String id, String title, String containerExtension, String season,
                   String duration, String rating, String cover) {
        this.id = id;
        this.streamId = id;
        this.title = title;
        this.containerExtension = containerExtension;
        this.extension = containerExtension;
        this.season = season;
        this.duration = duration;
        this.rating = rating;
        this.cover = cover;
        this.imageUrl = cover;
    }
}
