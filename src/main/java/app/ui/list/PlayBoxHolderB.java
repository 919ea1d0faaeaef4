package app.ui.list;

import adapter.MediaClickHandler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Click target of a nested card row (MovieAdapter modes 0 and 1): the outer row's holder, whose
 * position is the row, and the screen's listener.
 */
public final class PlayBoxHolderB {

    public final MediaClickHandler.Listener listener;
    public final RecyclerView.ViewHolder holder;

    public PlayBoxHolderB(MediaClickHandler.Listener listener, RecyclerView.ViewHolder holder) {
        this.listener = listener;
        this.holder = holder;
    }
}
