package lantevik.welmetro.utils.helper;

/**
 * Receives each parsed series row. The collectors turn it into a Series.
 */
public interface SeriesVisitor {
    void onSeries(SeriesData item);
}
