package app.welmetro.handlers;

import androidx.recyclerview.widget.RecyclerView;

import lantevik.welmetro.activity.EPGOneActivity;

/**
 * Keeps the EPG's channel list (kind 0) and programme list (any other kind) at the same vertical
 * position: a scroll of one is applied to the other. The activity's syncing flag stops the echo.
 */
public final class RecyclerSyncListener extends RecyclerView.OnScrollListener {

    public final EPGOneActivity activity;
    public final int kind;

    public RecyclerSyncListener(EPGOneActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (activity.syncing) {
            return;
        }
        activity.syncing = true;
        RecyclerView other = kind == 0 ? activity.epgRecycler : activity.liveRecycler;
        other.scrollBy(0, dy);
        activity.syncing = false;
    }
}
