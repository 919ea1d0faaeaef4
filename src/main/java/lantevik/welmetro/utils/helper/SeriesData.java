package lantevik.welmetro.utils.helper;

/**
 * Series row as read from the stored series list, filled positionally in the order the Series
 * model takes it: name, series id, cover, rating, category id.
 */
public final class SeriesData {
    public final String title;
    public final String poster;
    public final String url;
    public final String categoryId;
    public final String type;

    public SeriesData(String title, String poster, String url, String categoryId, String type) {
        this.title = title;
        this.poster = poster;
        this.url = url;
        this.categoryId = categoryId;
        this.type = type;
    }
}
