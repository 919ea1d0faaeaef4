/*
 * Works together with DelayedRunnable on the activity's live or series handler, counter and bar.
 * onStart shows the dialog, reveals the overlay, resets the counter to 0 and posts the first
 * runnable. A successful onAddResult posts DelayedRunnable type 1 or 4, which carries the same
 * counter on to 100. Because both steps share activity fields, the counter begins at 0 only if
 * onStart ran first.
 */
package callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import app.interfaces.ActionCallback;
import app.welmetro.handlers.HelperUtils;

import com.gecko.player.R;

import lantevik.welmetro.activity.ui.HalloweenActivity;

/**
 * Follows a load of the Halloween screen: type 0 live TV, any other type series. onStart shows the
 * section's overlay and runs its bar to 50 (androidx.room.k 15 or 16); onAddResult finishes the bar
 * and stamps the section's date on success, or clears it on failure.
 */
public final class HalloweenLoadListener implements ActionCallback {

    public final int type;
    public final HalloweenActivity activity;

    public HalloweenLoadListener(HalloweenActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // Type 0 is live TV and every other type is series, the same split that onAddResult's date
        // key uses.
        switch (type) {
            case 0:
                HalloweenActivity.showDialog(activity);
                activity.findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                activity.pbLive.setVisibility(View.VISIBLE);
                // The counter is reset before posting, so a bar left at 100 by an earlier load
                // starts again from 0.
                activity.progressLive = 0;
                activity.pbLive.setProgress(0);
                activity.handlerLive.postDelayed(new androidx.room.k(this, 15), 20);
                break;
            default:
                HalloweenActivity.showDialog(activity);
                activity.findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                activity.pbSerials.setVisibility(View.VISIBLE);
                activity.progressSerials = 0;
                activity.pbSerials.setProgress(0);
                activity.handlerSerials.postDelayed(new androidx.room.k(this, 16), 20);
                break;
        }
    }

    @Override
    public void onAddResult(String status, String message) {
        // A finishing activity returns here, leaving the dialog shown and the stored date
        // unchanged.
        if (activity.isFinishing()) {
            return;
        }
        HalloweenActivity.dismissDialog(activity);
        // Type 0 maps to "date_tv" and every other type to "date_series", matching the branches in
        // onStart.
        String dateKey = type == 0 ? "date_tv" : "date_series";
        if (status.equals("1")) {
            if (type == 0) {
                // Type 1 runs on DelayedRunnable's live bar and type 4 on its default series bar.
                // Neither stamps the date on each run, because the date is set once just below.
                activity.handlerLive.postDelayed(new DelayedRunnable(activity, 1), 10);
            } else {
                activity.handlerSerials.postDelayed(new DelayedRunnable(activity, 4), 10);
            }
            // The date is stamped only on status "1", after the bar's follow-up has been posted.
            activity.prefManager.setCurrentDate(dateKey);
            activity.updateDateLabel(HelperUtils.isEmptyValue(activity.prefManager, dateKey), dateKey, false);
            Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
        } else {
            // On failure the date is removed. updateDateLabel then gets true as its last argument,
            // whereas the success path passes false.
            activity.prefManager.removeDate(dateKey);
            activity.updateDateLabel(HelperUtils.isEmptyValue(activity.prefManager, dateKey), dateKey, true);
            (type == 0 ? activity.pbLive : activity.pbSerials).setVisibility(View.GONE);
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
