/*
 * Reapplies the current selection by calling selectCategory with selectedPosition. The position is
 * read when run executes, not when the task is created, so a selection changed in between is the
 * one reloaded.
 */
package app.welmetro.handlers;

import lantevik.welmetro.activity.FilterPlaylistActivity;

/**
 * Reloads the playlist filter screen's selected category.
 */
public final class FilterRefreshTask implements Runnable {

    public final FilterPlaylistActivity activity;
    public final int kind;

    public FilterRefreshTask(FilterPlaylistActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        activity.selectCategory(activity.selectedPosition);
    }
}
