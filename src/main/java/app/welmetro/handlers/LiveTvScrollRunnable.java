/*
 * Scrolls LiveTvActivity's stream list to a row and then moves focus to it, in two posted steps
 * that kind selects.
 */
package app.welmetro.handlers;

import androidx.recyclerview.widget.RecyclerView;
import lantevik.welmetro.activity.LiveTvActivity;

public final class LiveTvScrollRunnable implements Runnable {

    public final int kind;
    public final LiveTvActivity activity;
    public final int position;

    public LiveTvScrollRunnable(LiveTvActivity activity, int position, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                LiveTvActivity activity = this.activity;
                int i = position;
                activity.streamList.scrollToPosition(i);
                // The focus step (kind 1) is queued on the list, so it runs after the scroll has
                // had a chance to lay out the row.
                activity.streamList.post(new LiveTvScrollRunnable(activity, i, 1));
            }
            default -> {
                int i = position;
                RecyclerView.ViewHolder holder = activity.streamList.findViewHolderForAdapterPosition(i);
                // If the row still has no view holder, it gets no focus and nothing else happens.
                if (holder != null) {
                    holder.itemView.requestFocus();
                }
            }
        }
    }
}
