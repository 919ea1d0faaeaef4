package model;

import java.io.Serializable;

/**
 * A live channel or radio stream. {@link #id} holds the stream id again and {@link #logo} the
 * icon; {@link #categoryName} holds the category (an M3U playlist's group) as well.
 * {@link #streamType} is the server's stream type ("live", "radio_streams", ...), "" when unknown.
 */
public class LiveChannel implements Serializable {

    public final String name;
    public final String streamId;
    public final String id;
    public final String iconUrl;
    public final String logo;
    public final String categoryId;
    public final String categoryName;
    public final String streamType;

    public LiveChannel(String name, String streamId, String iconUrl, String categoryId) {
        this(name, streamId, iconUrl, categoryId, "");
    }

    public LiveChannel(String name, String streamId, String iconUrl, String categoryId,
                       String streamType) {
        this.name = name;
        this.streamId = streamId;
        this.id = streamId;
        this.iconUrl = iconUrl;
        this.logo = iconUrl;
        this.categoryId = categoryId;
        this.categoryName = categoryId;
        this.streamType = streamType;
    }
}
