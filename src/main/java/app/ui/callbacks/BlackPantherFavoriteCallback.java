/*
 * Ties the two calls of an add-to-database job to one section of the Black Panther screen, chosen
 * once by type. onStart and onAddResult both branch on type == 0, so they work on the same
 * section; success hands the bar to BlackPantherProgressRunnable on that section's handler, and
 * the date key picked here is the one the status is read back from.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import app.interfaces.ActionCallback;
import app.welmetro.handlers.HelperUtils;

import com.gecko.player.R;

import lantevik.welmetro.activity.ui.BlackPantherActivity;

/**
 * Follows a load of the Black Panther screen: type 0 live TV, any other type series. onStart shows
 * the section's overlay and runs its bar to 50 (androidx.room.k 6 or 7); onAddResult finishes the
 * bar and stamps the section's date on success, or clears it on failure.
 */
public final class BlackPantherFavoriteCallback implements ActionCallback {

    public final int type;
    public final BlackPantherActivity activity;

    public BlackPantherFavoriteCallback(BlackPantherActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onStart() {
        BlackPantherActivity.startLoading(activity);
        switch (type) {
            case 0:
                activity.findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                activity.pbLiveTv.setVisibility(View.VISIBLE);
                // Counter and bar are reset together so a repeated load starts from zero, not from
                // the last load's value.
                activity.progressLiveTv = 0;
                activity.pbLiveTv.setProgress(0);
                // Posted on the section's own handler, so live TV and serials never share a
                // handler or counter.
                activity.handlerLiveTv.postDelayed(new androidx.room.k(this, 6), 20);
                break;
            default:
                activity.findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                activity.pbSerials.setVisibility(View.VISIBLE);
                activity.progressSerials = 0;
                activity.pbSerials.setProgress(0);
                activity.handlerSerials.postDelayed(new androidx.room.k(this, 7), 20);
                break;
        }
    }

    @Override
    public void onAddResult(String status, String message) {
        // A result arriving while the screen is finishing is dropped whole: no views change and
        // the stored date is neither stamped nor removed.
        if (activity.isFinishing()) {
            return;
        }
        BlackPantherActivity.finishLoading(activity);
        // For example, type 0 gives "date_tv", and types 1 or 5 both give "date_series".
        String dateKey = type == 0 ? "date_tv" : "date_series";
        if (status.equals("1")) {
            if (type == 0) {
                activity.handlerLiveTv.postDelayed(new BlackPantherProgressRunnable(activity, 1), 10);
            } else {
                activity.handlerSerials.postDelayed(new BlackPantherProgressRunnable(activity, 2), 10);
            }
            // The stamp is written before the status is read back, so isEmptyValue sees the new
            // date.
            activity.prefManager.setCurrentDate(dateKey);
            activity.updateDateStatus(HelperUtils.isEmptyValue(activity.prefManager, dateKey), dateKey, false);
            Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
        } else {
            // On failure the date is removed rather than kept, and of the views shown in onStart
            // only the bar is hidden here.
            activity.prefManager.removeDate(dateKey);
            activity.updateDateStatus(HelperUtils.isEmptyValue(activity.prefManager, dateKey), dateKey, true);
            (type == 0 ? activity.pbLiveTv : activity.pbSerials).setVisibility(View.GONE);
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
