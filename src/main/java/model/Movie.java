package model;

import java.io.Serializable;

/** A movie (VOD stream); for an M3U playlist the stream id is the stream URL. */
public class Movie implements Serializable {

    public final String title;
    public final String streamId;
    public final String cover;
    public final String rating;
    public final String categoryId;
    public final String type;

    public Movie(String title, String streamId, String cover, String rating, String categoryId,
                 String type) {
        this.title = title;
        this.streamId = streamId;
        this.cover = cover;
        this.rating = rating;
        this.categoryId = categoryId;
        this.type = type;
    }
}
