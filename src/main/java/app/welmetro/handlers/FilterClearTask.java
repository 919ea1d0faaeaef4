/*
 * Runs one of two follow-ups on a FilterPlaylistActivity, chosen by mode. Mode 0 resets the paging
 * state and reloads items for the category at position, first asking for a password when
 * AppSettings requires one for that category's name. Any other mode hands position to
 * selectCategory.
 */
package app.welmetro.handlers;

import util.ActivityUtils;
import util.AppSettings;
import lantevik.welmetro.activity.FilterPlaylistActivity;

public final class FilterClearTask implements Runnable {
    public final int mode;
    public final FilterPlaylistActivity activity;
    public final int position;

    public FilterClearTask(FilterPlaylistActivity filterPlaylistActivity, int position, int mode) {
        this.mode = mode;
        this.activity = filterPlaylistActivity;
        this.position = position;
    }

    @Override
    public final void run() {
        FilterPlaylistActivity activity = this.activity;
        switch (this.mode) {
            case 0: {
                if (!activity.itemList.isEmpty()) {
                    activity.itemList.clear();
                }
                // The three flags share one Boolean.FALSE value and page restarts at 1, so loading
                // begins again from the first page.
                Boolean reset = Boolean.FALSE;
                activity.isOver = reset;
                activity.isScroll = reset;
                activity.isLoading = reset;
                activity.page = 1;
                if (AppSettings.requiresPassword(activity.categories.get(this.position).name)) {
                    ActivityUtils.showPasswordDialog(activity, activity.sharedPref, new FilterPlaylistCallback(activity, 0));
                } else {
                    activity.loadItems();
                }
                return;
            }
            default:
                activity.selectCategory(this.position);
                return;
        }
    }
}
