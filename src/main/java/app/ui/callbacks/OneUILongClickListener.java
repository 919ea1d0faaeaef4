/*
 * Handles long presses on the OneUIActivity content tiles: index 0 is live TV, 1 is movies and any
 * other value is series. A refresh dialog opens only when that section's stored date is non-empty.
 */
package app.ui.callbacks;

import android.view.View;

import lantevik.welmetro.activity.ui.OneUIActivity;

import util.ActivityUtils;

public final class OneUILongClickListener implements View.OnLongClickListener {
    public final int index;
    public final OneUIActivity activity;

    public OneUILongClickListener(OneUIActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        int i = this.index;
        OneUIActivity activity = this.activity;
        switch (i) {
            case 0:
                if (!activity.appData.getDate("date_tv").isEmpty()) {
                    // Index 4 maps to loadLiveTv in OneUIActionCallback.onNavigate. The 5 below
                    // maps to loadMovies, and 7 falls to the default loadSeries.
                    ActivityUtils.showRefreshDialog(activity, "date_tv", new OneUIActionCallback(activity, 4));
                }
                // false is returned whether or not a dialog opened, so the long press is reported
                // as not consumed.
                return false;
            case 1:
                if (!activity.appData.getDate("date_movies").isEmpty()) {
                    ActivityUtils.showRefreshDialog(activity, "date_movies", new OneUIActionCallback(activity, 5));
                }
                return false;
            default:
                if (!activity.appData.getDate("date_series").isEmpty()) {
                    ActivityUtils.showRefreshDialog(activity, "date_series", new OneUIActionCallback(activity, 7));
                }
                return false;
        }
    }
}
