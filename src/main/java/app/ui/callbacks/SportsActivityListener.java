/*
 * Reports the progress of a sports-screen section load to the activity. onStart opens the
 * activity's dialog, makes the section's overlay and bar visible, resets the bar to 0 and hands it
 * to a delayed TaskRunnable. onAddResult later closes that dialog, hands a successful bar to a
 * SportsProgressRunnable, and records or clears the section's stored date. Both methods work on
 * the same activity fields that the runnables update, so for a given type onStart comes before
 * onAddResult.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import app.interfaces.ActionCallback;
import app.welmetro.handlers.HelperUtils;

import com.gecko.player.R;

import lantevik.welmetro.activity.ui.SportsActivity;

/**
 * Follows a load of the sports screen: type 0 movies, 2 series; type 1 (the poster request) does
 * nothing here. onStart shows the section's overlay and runs its bar to 50 (TaskRunnable 0 or 2);
 * onAddResult finishes the bar and stamps the section's date on success, or clears it on failure.
 */
public final class SportsActivityListener implements ActionCallback {

    public final int type;
    public final SportsActivity activity;

    public SportsActivityListener(SportsActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onStart() {
        switch (type) {
            case 0:
                SportsActivity.showDialog(activity);
                activity.findViewById(R.id.vw_movie).setVisibility(View.VISIBLE);
                activity.pbMovie.setVisibility(View.VISIBLE);
                // The counter is zeroed along with the bar so that the runnable posted below
                // counts up from 0 rather than from an earlier load's value.
                activity.progressMovie = 0;
                activity.pbMovie.setProgress(0);
                activity.handlerMovie.postDelayed(new TaskRunnable(this, 0), 20);
                break;
            case 2:
                SportsActivity.showDialog(activity);
                activity.findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                activity.pbSerials.setVisibility(View.VISIBLE);
                activity.progressSerials = 0;
                activity.pbSerials.setProgress(0);
                activity.handlerSerials.postDelayed(new TaskRunnable(this, 2), 20);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAddResult(String status, String message) {
        // Type 1 gets no dialog handling or date here, and a finishing activity's views and
        // preferences are left untouched.
        if (type == 1 || activity.isFinishing()) {
            return;
        }
        SportsActivity.dismissDialog(activity);
        // Any type other than 0 that reaches this point, in practice 2, uses the series key.
        String dateKey = type == 0 ? "date_movies" : "date_series";
        if (status.equals("1")) {
            if (type == 0) {
                activity.handlerMovie.postDelayed(new SportsProgressRunnable(activity, 0), 10);
            } else {
                activity.handlerSerials.postDelayed(new SportsProgressRunnable(activity, 4), 10);
            }
            activity.prefManager.setCurrentDate(dateKey);
            // The status is read back from the preferences after the write, so the screen shows
            // the date just stored; the last argument is false on success and true on failure.
            activity.updateDateStatus(HelperUtils.isEmptyValue(activity.prefManager, dateKey), dateKey, false);
            Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
        } else {
            activity.prefManager.removeDate(dateKey);
            activity.updateDateStatus(HelperUtils.isEmptyValue(activity.prefManager, dateKey), dateKey, true);
            (type == 0 ? activity.pbMovie : activity.pbSerials).setVisibility(View.GONE);
            // Status "3" shows the message sent with the result; any other failure the generic
            // not-connected text.
            if (status.equals("3")) {
                Toasty.makeText(activity, true, message, 0);
            } else {
                Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
