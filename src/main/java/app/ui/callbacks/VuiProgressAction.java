/*
 * Tracks the movie load of the VUI screen through the activity's second bar, handler and counter.
 * onStart opens the dialog, shows the overlay and starts the bar from 0. onAddResult closes the
 * dialog and then either passes the bar to VuiProgressRunnable type 0, which uses those same
 * second fields, or hides the bar and reports the error.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import app.interfaces.ActionCallback;

import com.gecko.player.R;

import helpers.DateHelper;

import lantevik.welmetro.activity.ui.VUIActivity;

/**
 * Follows the movie load of the VUI screen: onStart shows the movie overlay and runs its bar to 50
 * (TaskRunnable 5); a finished load finishes the bar and stamps "date_movies", a failed one clears
 * it.
 */
public final class VuiProgressAction implements ActionCallback {

    public final VUIActivity activity;

    public VuiProgressAction(VUIActivity activity, int type) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        VUIActivity.showDialog(activity);
        activity.findViewById(R.id.vw_movie).setVisibility(View.VISIBLE);
        activity.secondProgressBar.setVisibility(View.VISIBLE);
        activity.secondProgress = 0;
        activity.secondProgressBar.setProgress(0);
        activity.secondHandler.postDelayed(new TaskRunnable(this, 5), 20);
    }

    @Override
    public void onAddResult(String status, String message) {
        // Once the activity is finishing, nothing is dismissed, stored or shown.
        if (activity.isFinishing()) {
            return;
        }
        VUIActivity.dismissDialog(activity);
        if (status.equals("1")) {
            activity.secondHandler.postDelayed(new VuiProgressRunnable(activity, 0), 10);
            // The date is updated before updateDateStatus reads it back through DateHelper, so the
            // shown status reflects this load.
            activity.appData.updateDate("date_movies");
            activity.updateDateStatus(DateHelper.getDateStatus(activity.appData, "date_movies"), "date_movies", false);
            Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
        } else {
            activity.appData.removeDate("date_movies");
            activity.updateDateStatus(DateHelper.getDateStatus(activity.appData, "date_movies"), "date_movies", true);
            activity.secondProgressBar.setVisibility(View.GONE);
            if (status.equals("3")) {
                Toasty.makeText(activity, true, message, 0);
            } else {
                Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
