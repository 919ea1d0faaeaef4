/*
 * Handles a login result and the outcome of adding movie data for a BlackPantherActivity, updating
 * its stored preferences, progress bar and toasts. In onStart, type 0 does nothing; any other type
 * shows the movie overlay and progress bar, zeroes the movie counter and posts a handler task
 * after 20 ms. onAddResult then ends loading. On success it stamps "date_movies" and posts a
 * progress runnable; on failure it clears that date and hides the bar.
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

import lantevik.welmetro.activity.ui.BlackPantherActivity;

public final class BlackPantherCallback implements ResultListener, ActionCallback {

    /**
     * Selects the onStart branch. Only 0 is tested, so every other value takes the loading branch.
     */
    public final int type;
    public final BlackPantherActivity activity;

    public BlackPantherCallback(BlackPantherActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        switch (type) {
            case 0:
                break;
            default:
                BlackPantherActivity.startLoading(activity);
                activity.findViewById(R.id.vw_movie).setVisibility(View.VISIBLE);
                activity.pbMovie.setVisibility(View.VISIBLE);
                // Counter and bar are both zeroed so the posted task starts counting from 0.
                activity.progressMovie = 0;
                activity.pbMovie.setProgress(0);
                activity.handlerMovie.postDelayed(new androidx.room.k(this, 8), 20);
                break;
        }
    }

    @Override
    public void onLoginResult(String verificationStatus, LoginData loginData, LoginToken loginToken, String errorMessage) {
        // Results can arrive after the activity has begun finishing, and the views and prefs are
        // not touched then.
        if (activity.isFinishing()) {
            return;
        }
        // Only status "1" stores the login, and any other status leaves prefs unchanged.
        // verificationStatus must be non-null because equals is called on it.
        if (verificationStatus.equals("1")) {
            activity.prefManager.setLoginDetails(loginData, loginToken);
            SharedPreferences.Editor editor = activity.prefManager.editor;
            // The flag goes through the manager's shared editor, and apply() writes it
            // asynchronously.
            editor.putBoolean("islogged", true);
            editor.apply();
        }
    }

    @Override
    public void onAddResult(String verificationStatus, String errorMessage) {
        if (activity.isFinishing()) {
            return;
        }
        // Loading ends before either branch runs, so it closes on success and failure alike.
        BlackPantherActivity.finishLoading(activity);
        if (verificationStatus.equals("1")) {
            // On success the date key is stamped and updateDateStatus gets false; the failure
            // branch passes true instead.
            activity.handlerMovie.postDelayed(new BlackPantherProgressRunnable(activity, 4), 10);
            activity.prefManager.setCurrentDate("date_movies");
            activity.updateDateStatus(HelperUtils.isEmptyValue(activity.prefManager,  "date_movies"),  "date_movies", false);
            Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
        } else {
            activity.prefManager.removeDate("date_movies");
            activity.updateDateStatus(HelperUtils.isEmptyValue(activity.prefManager,  "date_movies"),  "date_movies", true);
            activity.pbMovie.setVisibility(View.GONE);
            // Status "3" shows the server's own errorMessage. Any other non-"1" status shows the
            // generic not-connected string.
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
