/*
 * One class serves two roles, chosen by type. As a ResultListener it stores the outcome of the
 * re-login. As an ActionCallback it drives the movie section's overlay, bar and date the same way
 * HalloweenLoadListener does for live TV and series. The movie path shares handlerMovie,
 * progressMovie and pbMovie with DelayedRunnable type 0, which onAddResult posts to finish the
 * bar.
 */
package callbacks;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import app.interfaces.ActionCallback;
import app.welmetro.handlers.HelperUtils;

import com.gecko.player.R;

import interfaces.ResultListener;
import model.LoginData;
import model.LoginToken;

import lantevik.welmetro.activity.ui.HalloweenActivity;

/**
 * Type 0 receives the re-login run when the Halloween screen opens; type 1 follows its movie load
 * (androidx.room.k 17 runs the bar to 50, a finished load stamps "date_movies").
 */
public final class HalloweenResultListener implements ResultListener, ActionCallback {

    public final int type;
    public final HalloweenActivity activity;

    public HalloweenResultListener(HalloweenActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onStart() {
        switch (type) {
            case 0:
                // Type 0, the re-login, shows no dialog, overlay or bar when it starts.
                break;
            default:
                HalloweenActivity.showDialog(activity);
                activity.findViewById(R.id.vw_movie).setVisibility(View.VISIBLE);
                activity.pbMovie.setVisibility(View.VISIBLE);
                // The counter is reset so that the DelayedRunnable posted on success continues
                // from this fresh start.
                activity.progressMovie = 0;
                activity.pbMovie.setProgress(0);
                activity.handlerMovie.postDelayed(new androidx.room.k(this, 17), 20);
                break;
        }
    }

    @Override
    public void onLoginResult(String status, LoginData loginData, LoginToken loginToken, String formats) {
        // A finishing activity skips storing the login entirely.
        if (activity.isFinishing()) {
            return;
        }
        // Only status "1" stores the login and sets "islogged"; other statuses change nothing.
        if (status.equals("1")) {
            activity.prefManager.setLoginDetails(loginData, loginToken);
            // The flag is written through prefManager's own editor. SharedPreferences apply
            // updates the in-memory values at once and writes to disk later.
            SharedPreferences.Editor editor = activity.prefManager.editor;
            editor.putBoolean("islogged", true);
            editor.apply();
        }
    }

    @Override
    public void onAddResult(String status, String message) {
        // onAddResult does not check type, so even a type-0 instance would run the movie branch
        // here.
        if (activity.isFinishing()) {
            return;
        }
        HalloweenActivity.dismissDialog(activity);
        String dateKey = "date_movies";
        if (status.equals("1")) {
            // Type 0 of DelayedRunnable is the movie bar, which stamps no date, so "date_movies"
            // is stamped once on the next line.
            activity.handlerMovie.postDelayed(new DelayedRunnable(activity, 0), 10);
            activity.prefManager.setCurrentDate(dateKey);
            activity.updateDateLabel(HelperUtils.isEmptyValue(activity.prefManager, dateKey), dateKey, false);
            Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
        } else {
            activity.prefManager.removeDate(dateKey);
            activity.updateDateLabel(HelperUtils.isEmptyValue(activity.prefManager, dateKey), dateKey, true);
            // Only the bar is hidden on failure; the movie overlay shown in onStart keeps the
            // visibility onStart gave it.
            activity.pbMovie.setVisibility(View.GONE);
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
