/*
 * Scrolls MovieActivity's list to a position, then focuses the item there. Mode 0 scrolls and
 * posts a mode-1 copy of itself; mode 1 looks up the bound view holder and requests focus on it.
 */
package app.welmetro.handlers;

import lantevik.welmetro.activity.MovieActivity;
import androidx.recyclerview.widget.RecyclerView;

public final class MovieScrollRunnable implements Runnable {

    public final int mode;
    public final MovieActivity activity;
    public final int position;

    public MovieScrollRunnable(MovieActivity activity, int position, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                activity.moviesRecyclerView.scrollToPosition(position);
                // post queues the focus step behind pending work on the view's thread, so the
                // holder lookup comes after the scroll has been processed.
                activity.moviesRecyclerView.post(new MovieScrollRunnable(activity, position, 1));
                break;
            default:
                RecyclerView.ViewHolder vh = activity.moviesRecyclerView.findViewHolderForAdapterPosition(position);
                // A null holder means the position has no bound view, and focus is then skipped
                // without error.
                if (vh != null) vh.itemView.requestFocus();
                break;
        }
    }
}
