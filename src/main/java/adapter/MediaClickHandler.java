package adapter;

/**
 * Click target of a banner row: the row's position and the screen's listener for a tapped card.
 */
public final class MediaClickHandler {

    /**
     * Receives the row position and the card position of a tapped movie or series card.
     */
    public interface Listener {

        void onMovieClick(int row, int position);

        void onSeriesClick(int row, int position);
    }

    public final Listener listener;
    public final int position;

    public MediaClickHandler(Listener listener, int position) {
        this.listener = listener;
        this.position = position;
    }
}
