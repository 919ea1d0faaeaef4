package handlers;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.SelectAdapter;
import lantevik.welmetro.activity.ExoPlayerLiveActivity;

/**
 * Fetches the next page of channels when the live player's channel list is scrolled down to its
 * last rows; the activity skips the request when paging is off, running or finished.
 */
public final class ChannelListScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Rows left below the last visible one when the next page is asked for.
     */
    public static final int VISIBLE_THRESHOLD = 5;

    public final ExoPlayerLiveActivity activity;
    public final LinearLayoutManager layoutManager;
    public final SelectAdapter adapter;

    public ChannelListScrollListener(ExoPlayerLiveActivity activity, LinearLayoutManager layoutManager, SelectAdapter adapter) {
        this.activity = activity;
        this.layoutManager = layoutManager;
        this.adapter = adapter;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0) {
            return;
        }
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        if (lastVisible >= adapter.getItemCount() - 1 - VISIBLE_THRESHOLD) {
            activity.loadMoreThenRun(null);
        }
    }
}
