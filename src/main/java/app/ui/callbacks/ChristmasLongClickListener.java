/*
 * Handles long presses on the ChristmasActivity content tiles: index 0 is live TV, 1 is movies and
 * any other value is series. When that section's stored date is non-empty, it opens the refresh
 * dialog with a ChristmasActionCallback that reloads the same section.
 */
package app.ui.callbacks;

import android.view.View;

import lantevik.welmetro.activity.ui.ChristmasActivity;

import util.ActivityUtils;

public final class ChristmasLongClickListener implements View.OnLongClickListener {
    public final int index;
    public final ChristmasActivity activity;

    public ChristmasLongClickListener(ChristmasActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        int i = this.index;
        ChristmasActivity christmasActivity = this.activity;
        // Callback indices 7, 5 and 3 reach the default, movies and series branches of
        // ChristmasActionCallback.onNavigate, which are loadLiveTv, loadMovies and loadSeries. An
        // empty date shows no dialog. Every branch returns false, so the long press is reported as
        // not consumed.
        switch (i) {
            case 0:
                if (!christmasActivity.appData.getDate("date_tv").isEmpty()) {
                    ActivityUtils.showRefreshDialog(christmasActivity, "date_tv", new ChristmasActionCallback(christmasActivity, 7));
                }
                return false;
            case 1:
                if (!christmasActivity.appData.getDate("date_movies").isEmpty()) {
                    ActivityUtils.showRefreshDialog(christmasActivity, "date_movies", new ChristmasActionCallback(christmasActivity, 5));
                }
                return false;
            default:
                if (!christmasActivity.appData.getDate("date_series").isEmpty()) {
                    ActivityUtils.showRefreshDialog(christmasActivity, "date_series", new ChristmasActionCallback(christmasActivity, 3));
                }
                return false;
        }
    }
}
