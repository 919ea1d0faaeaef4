/*
 * Holds the detail fields of a series, each set once by the constructor; being Serializable, it
 * can be put into an Intent extra or a Bundle.
 */
package item;

import java.io.Serializable;

/** The "info" part of the IPTV server's series answer. */
public class SeriesInfo implements Serializable {

    public final String name;
    public final String cover;
    public final String plot;
    public final String director;
    public final String genre;
    public final String releaseDate;
    public final String rating;
    public final String youtube;

    /**
     * All eight parameters are strings, so a swapped argument order still compiles and silently
     * puts values in the wrong fields.
     */
    public SeriesInfo(String name, String cover, String plot, String director, String genre,
                      String releaseDate, String rating, String youtube) {
        this.name = name;
        this.cover = cover;
        this.plot = plot;
        this.director = director;
        this.genre = genre;
        this.releaseDate = releaseDate;
        this.rating = rating;
        this.youtube = youtube;
    }
}
