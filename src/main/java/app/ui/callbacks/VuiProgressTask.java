/*
 * Reports a live TV or series load of the VUI screen. onStart opens the dialog, shows that
 * section's overlays, zeroes the section's counter and bar, and posts a TaskRunnable on the
 * section's handler. On status "1", onAddResult closes the dialog and continues the same bar with
 * VuiProgressRunnable; on any other status it clears the section's date and hides its bar. Live TV
 * uses the activity's first bar, counter and handler and series uses the third, so the two types
 * never share progress state.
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
 * Follows a load of the VUI screen: type 0 live TV, any other type series. onStart shows the
 * section's overlay and runs its bar to 50 (TaskRunnable 3 or 4); onAddResult finishes the bar and
 * stamps the section's date on success, or clears it on failure.
 */
public final class VuiProgressTask implements ActionCallback {

    public final int type;
    public final VUIActivity activity;

    public VuiProgressTask(VUIActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // The dialog opens for both types before the switch and is closed again in onAddResult.
        VUIActivity.showDialog(activity);
        switch (type) {
            case 0:
                activity.findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                activity.firstProgressBar.setVisibility(View.VISIBLE);
                activity.firstProgress = 0;
                activity.firstProgressBar.setProgress(0);
                activity.firstHandler.postDelayed(new TaskRunnable(this, 3), 20);
                break;
            default:
                activity.findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                activity.thirdProgressBar.setVisibility(View.VISIBLE);
                activity.thirdProgress = 0;
                activity.thirdProgressBar.setProgress(0);
                activity.thirdHandler.postDelayed(new TaskRunnable(this, 4), 20);
                break;
        }
    }

    @Override
    public void onAddResult(String status, String message) {
        if (activity.isFinishing()) {
            return;
        }
        VUIActivity.dismissDialog(activity);
        // Any type other than 0 is treated as series, matching the default branch of onStart.
        String dateKey = type == 0 ? "date_tv" : "date_series";
        if (status.equals("1")) {
            if (type == 0) {
                activity.firstHandler.postDelayed(new VuiProgressRunnable(activity, 1), 10);
            } else {
                // Type 4 falls into VuiProgressRunnable's default branch, which drives the third
                // bar and the series overlay that onStart made visible.
                activity.thirdHandler.postDelayed(new VuiProgressRunnable(activity, 4), 10);
            }
            activity.appData.updateDate(dateKey);
            // The write comes first so that DateHelper reads back the new date; the last argument
            // is false here and true in the failure branch.
            activity.updateDateStatus(DateHelper.getDateStatus(activity.appData, dateKey), dateKey, false);
            Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
        } else {
            activity.appData.removeDate(dateKey);
            activity.updateDateStatus(DateHelper.getDateStatus(activity.appData, dateKey), dateKey, true);
            (type == 0 ? activity.firstProgressBar : activity.thirdProgressBar).setVisibility(View.GONE);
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
