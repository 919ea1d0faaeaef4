/*
 * Handles long presses on the VUIActivity content tiles: index 0 is live TV, 1 is movies and any
 * other value is series. The refresh dialog opens only when that section's stored date is
 * non-empty.
 */
package app.ui.callbacks;

import android.view.View;

import lantevik.welmetro.activity.ui.VUIActivity;

import util.ActivityUtils;

public final class VUILongClickListener implements View.OnLongClickListener {
    public final int index;
    public final VUIActivity activity;

    public VUILongClickListener(VUIActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        int i = this.index;
        VUIActivity activity = this.activity;
        switch (i) {
            case 0:
                if (!activity.appData.getDate("date_tv").isEmpty()) {
                    // Index 7 falls to the default loadLiveTv in VUIActionCallback.onNavigate. The
                    // 4 and 2 below map to loadMovies and loadSeries.
                    ActivityUtils.showRefreshDialog(activity, "date_tv", new VUIActionCallback(activity, 7));
                }
                // Every branch returns false, so the long press is reported as not consumed
                // whether or not a dialog appeared.
                return false;
            case 1:
                if (!activity.appData.getDate("date_movies").isEmpty()) {
                    ActivityUtils.showRefreshDialog(activity, "date_movies", new VUIActionCallback(activity, 4));
                }
                return false;
            default:
                if (!activity.appData.getDate("date_series").isEmpty()) {
                    ActivityUtils.showRefreshDialog(activity, "date_series", new VUIActionCallback(activity, 2));
                }
                return false;
        }
    }
}
