/*
 * Handles the filter screen buttons: action 0 closes the activity, and any other action opens
 * selection dialog 1 with a FilterSelectListener in mode 0 to receive the choice.
 */
package app.welmetro.handlers;

import android.view.View;

import util.ActivityUtils;
import lantevik.welmetro.activity.FilterActivity;

public final class FilterClickListener implements View.OnClickListener {

    public final FilterActivity activity;
    public final int action;

    public FilterClickListener(FilterActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                activity.finish();
                break;
            default:
                ActivityUtils.showSelectionDialog(activity, 1, new FilterSelectListener(activity, 0));
                break;
        }
    }
}
