/*
 * Holds the list fields of one series as immutable, serializable strings.
 */
package model;

import java.io.Serializable;

/** A series of the IPTV server. */
public class Series implements Serializable {

    public final String title;
    public final String seriesId;
    public final String cover;
    public final String rating;
    public final String categoryId;

    /**
     * The rating stays text; SortComparator parses it for modes 6 and 7 and counts an unparsable
     * rating as 0.
     */
    public Series(String title, String seriesId, String cover, String rating, String categoryId) {
        this.title = title;
        this.seriesId = seriesId;
        this.cover = cover;
        this.rating = rating;
        this.categoryId = categoryId;
    }
}
