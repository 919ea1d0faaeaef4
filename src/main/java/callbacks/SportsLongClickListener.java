package callbacks;

import android.view.View;

import lantevik.welmetro.activity.ui.SportsActivity;

import app.ui.callbacks.SportsActivityCallback;
import util.ActivityUtils;

/**
 * Long press on a section tile of the sports screen offers a reload of a section that has data:
 * 0 live TV, 1 movies, any other value series. The press is not consumed.
 */
public final class SportsLongClickListener implements View.OnLongClickListener {

    public final int index;
    public final SportsActivity activity;

    public SportsLongClickListener(SportsActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        SportsActivity activity = this.activity;
        switch (index) {
            case 0:
                if (!activity.prefManager.getDate("date_tv").isEmpty()) {
                    ActivityUtils.showRefreshDialog(activity, "date_tv", new SportsActivityCallback(activity, 0));
                }
                return false;
            case 1:
                if (!activity.prefManager.getDate("date_movies").isEmpty()) {
                    ActivityUtils.showRefreshDialog(activity, "date_movies", new SportsActivityCallback(activity, 1));
                }
                return false;
            default:
                if (!activity.prefManager.getDate("date_series").isEmpty()) {
                    ActivityUtils.showRefreshDialog(activity, "date_series", new SportsActivityCallback(activity, 2));
                }
                return false;
        }
    }
}
