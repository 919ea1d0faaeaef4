package app.ui.list;

/**
 * Receives the position of a tapped movie card (MovieAdapter mode 2).
 */
public interface MovieItemListener {

    void onClick(int position);
}
