package app.ui.list;

/**
 * Receives the position of a tapped series card (MovieAdapter mode 3).
 */
public interface SeriesItemListener {

    void onClick(int position);
}
