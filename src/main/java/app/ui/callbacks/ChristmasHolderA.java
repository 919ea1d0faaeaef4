/*
 * Ties the two calls of an add-to-database job to one section of the Christmas screen, chosen once
 * by type. Both methods branch on type == 0, so the overlay, counter and handler a load starts are
 * the ones its result finishes; on success the bar passes to ChristmasProgressRunnable on that
 * same handler, and the section's date lives in appData and is read back through DateHelper.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import app.interfaces.ActionCallback;

import com.gecko.player.R;

import helpers.DateHelper;

import lantevik.welmetro.activity.ui.ChristmasActivity;

/**
 * Follows a load of the Christmas screen: type 0 live TV, any other type series. onStart shows the
 * section's overlay and runs its bar to 50 (androidx.room.k 9 or 10); onAddResult finishes the bar
 * and stamps the section's date on success, or clears it on failure.
 */
public final class ChristmasHolderA implements ActionCallback {

    public final int type;
    public final ChristmasActivity activity;

    public ChristmasHolderA(ChristmasActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // showDialog runs for every type before the section's views appear; dismissDialog in
        // onAddResult is its pair.
        ChristmasActivity.showDialog(activity);
        switch (type) {
            case 0:
                activity.findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                activity.liveTvProgress.setVisibility(View.VISIBLE);
                // Counter and bar are reset together so a repeated load starts from zero.
                activity.liveProgressCount = 0;
                activity.liveTvProgress.setProgress(0);
                activity.liveHandler.postDelayed(new androidx.room.k(this, 9), 20);
                break;
            default:
                activity.findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                activity.seriesProgress.setVisibility(View.VISIBLE);
                activity.seriesProgressCount = 0;
                activity.seriesProgress.setProgress(0);
                activity.seriesHandler.postDelayed(new androidx.room.k(this, 10), 20);
                break;
        }
    }

    @Override
    public void onAddResult(String status, String message) {
        // Results for a finishing screen are ignored, leaving the dialog, bar and stored date
        // untouched.
        if (activity.isFinishing()) {
            return;
        }
        ChristmasActivity.dismissDialog(activity);
        String dateKey = type == 0 ? "date_tv" : "date_series";
        if (status.equals("1")) {
            // Both branches post on the handler that onStart used for the same type.
            if (type == 0) {
                activity.liveHandler.postDelayed(new ChristmasProgressRunnable(activity, 1), 10);
            } else {
                activity.seriesHandler.postDelayed(new ChristmasProgressRunnable(activity, 4), 10);
            }
            // updateDate runs before getDateStatus so the status shown reflects the new stamp.
            activity.appData.updateDate(dateKey);
            activity.updateDateStatus(DateHelper.getDateStatus(activity.appData, dateKey), dateKey, false);
            Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
        } else {
            // Failure removes the key and hides only the bar; the overlays from onStart stay
            // visible.
            activity.appData.removeDate(dateKey);
            activity.updateDateStatus(DateHelper.getDateStatus(activity.appData, dateKey), dateKey, true);
            (type == 0 ? activity.liveTvProgress : activity.seriesProgress).setVisibility(View.GONE);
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
