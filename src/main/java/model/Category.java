package model;

/**
 * A category of live channels, movies or series. {@link #categoryId} holds the same id as
 * {@link #id}; for an M3U playlist the category is its group, so {@link #playlistId} is the name.
 */
public class Category {

    public final String id;
    public final String categoryId;
    public final String name;
    public final String playlistId;
    public boolean checked;

    public Category(String id, String name) {
        this.id = id;
        this.categoryId = id;
        this.name = name;
        this.playlistId = name;
    }
}
