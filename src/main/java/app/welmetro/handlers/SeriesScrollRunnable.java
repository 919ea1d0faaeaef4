/*
 * Scrolls SeriesActivity's list to a position, then focuses the item there. Mode 0 scrolls and
 * posts a mode-1 copy of itself; mode 1 finds the bound view holder and requests focus on it.
 */
package app.welmetro.handlers;

import lantevik.welmetro.activity.SeriesActivity;
import androidx.recyclerview.widget.RecyclerView;

public final class SeriesScrollRunnable implements Runnable {

    public final int mode;
    public final SeriesActivity activity;
    public final int position;

    public SeriesScrollRunnable(SeriesActivity activity, int position, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                activity.recyclerView.scrollToPosition(position);
                // Deferring with post lets the scroll be processed before the holder lookup runs.
                activity.recyclerView.post(new SeriesScrollRunnable(activity, position, 1));
                break;
            default:
                RecyclerView.ViewHolder holder = activity.recyclerView.findViewHolderForAdapterPosition(position);
                // If the position has no bound view yet, the holder is null and no focus is
                // requested.
                if (holder != null) holder.itemView.requestFocus();
                break;
        }
    }
}
