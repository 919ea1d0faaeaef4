package callbacks;

import android.view.View;

import lantevik.welmetro.activity.ui.HalloweenActivity;

import util.ActivityUtils;

/**
 * Long press on a section tile of the Halloween screen offers a reload of a section that has data:
 * 0 live TV, 1 movies, any other value series. The press is not consumed.
 */
public final class LongClickHandler implements View.OnLongClickListener {

    public final int index;
    public final HalloweenActivity activity;

    public LongClickHandler(HalloweenActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        HalloweenActivity activity = this.activity;
        switch (index) {
            case 0:
                if (!activity.prefManager.getDate("date_tv").isEmpty()) {
                    ActivityUtils.showRefreshDialog(activity, "date_tv", new HalloweenDialogListener(activity, 1));
                }
                return false;
            case 1:
                if (!activity.prefManager.getDate("date_movies").isEmpty()) {
                    ActivityUtils.showRefreshDialog(activity, "date_movies", new HalloweenDialogListener(activity, 3));
                }
                return false;
            default:
                if (!activity.prefManager.getDate("date_series").isEmpty()) {
                    ActivityUtils.showRefreshDialog(activity, "date_series", new HalloweenDialogListener(activity, 2));
                }
                return false;
        }
    }
}
