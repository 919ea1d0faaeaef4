/*
 * Handles login and live-TV add results for SportsActivity, plus the start of live-TV loading. In
 * onStart, type 0 shows a dialog, the four live-TV overlay views and pbLiveTv, zeroes
 * progressLiveTv and posts a TaskRunnable after 20 ms; other types do nothing. onLoginResult saves
 * credentials and the logged-in flag on status "1". onAddResult dismisses the dialog. On success
 * it stamps "date_tv" and posts SportsProgressRunnable type 1 to run the bar to its end; on
 * failure it clears the date and hides the bar.
 */
package app.ui.callbacks;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import app.interfaces.ActionCallback;
import interfaces.ResultListener;
import model.LoginData;
import model.LoginToken;
import app.welmetro.handlers.HelperUtils;

import com.gecko.player.R;

import lantevik.welmetro.activity.ui.SportsActivity;

public final class SportsCallback implements ActionCallback, ResultListener {

    /**
     * Only 0 does work in onStart; the result methods ignore type.
     */
    public final int type;
    public final SportsActivity activity;

    public SportsCallback(SportsActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        switch (type) {
            case 0:
                SportsActivity.showDialog(activity);
                activity.findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                activity.pbLiveTv.setVisibility(View.VISIBLE);
                // The reset matters because SportsProgressRunnable stops once the counter reaches
                // 100. Left at 100, a later run would not animate.
                activity.progressLiveTv = 0;
                activity.pbLiveTv.setProgress(0);
                activity.handlerLiveTv.postDelayed(new TaskRunnable(this, 1), 20);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoginResult(String verificationStatus, LoginData loginData, LoginToken loginToken, String errorMessage) {
        // Skips results that arrive after the activity started finishing.
        if (activity.isFinishing()) {
            return;
        }
        if (verificationStatus.equals("1")) {
            activity.prefManager.setLoginDetails(loginData, loginToken);
            SharedPreferences.Editor editor = activity.prefManager.editor;
            // islogged is stored next to the login details and saved asynchronously by apply().
            editor.putBoolean("islogged", true);
            editor.apply();
        }
    }

    @Override
    public void onAddResult(String verificationStatus, String errorMessage) {
        if (activity.isFinishing()) {
            return;
        }
        SportsActivity.dismissDialog(activity);
        if (verificationStatus.equals("1")) {
            // The bar is synced to the current counter before the runnable resumes counting from
            // it every 10 ms.
            activity.pbLiveTv.setProgress(activity.progressLiveTv);
            activity.handlerLiveTv.postDelayed(new SportsProgressRunnable(activity, 1), 10);
            activity.prefManager.setCurrentDate("date_tv");
            activity.updateDateStatus(HelperUtils.isEmptyValue(activity.prefManager,  "date_tv"),  "date_tv", false);
            Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
        } else {
            // Failure clears date_tv and reports the status with true rather than false.
            activity.prefManager.removeDate("date_tv");
            activity.updateDateStatus(HelperUtils.isEmptyValue(activity.prefManager,  "date_tv"),  "date_tv", true);
            activity.pbLiveTv.setVisibility(View.GONE);
            // Status "3" shows the message from the server. Other failures show a generic string.
            if (verificationStatus.equals("3")) {
                Toasty.makeText(activity, true, errorMessage, 0);
            } else {
                Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void reset() {
    }
}
