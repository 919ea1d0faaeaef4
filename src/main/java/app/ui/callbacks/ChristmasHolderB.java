/*
 * Serves two unrelated flows of the Christmas screen through one class, chosen by type: a login
 * result and a movie load. Both interfaces declare onStart, so the single implementation answers
 * both, and type 0 makes it do nothing; the movie path follows the same start, step and finish
 * order as the other sections, on movieHandler and movieProgressCount.
 */
package app.ui.callbacks;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import app.interfaces.ActionCallback;

import com.gecko.player.R;

import helpers.DateHelper;
import interfaces.ResultListener;
import model.LoginData;
import model.LoginToken;

import lantevik.welmetro.activity.ui.ChristmasActivity;

/**
 * Type 0 receives the re-login run when the Christmas screen opens; type 1 follows its movie load
 * (androidx.room.k 11 runs the bar to 50, a finished load stamps "date_movies").
 */
public final class ChristmasHolderB implements ResultListener, ActionCallback {

    public final int type;
    public final ChristmasActivity activity;

    public ChristmasHolderB(ChristmasActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // Type 0 needs no start work; every other type is treated as the movie load.
        switch (type) {
            case 0:
                break;
            default:
                ChristmasActivity.showDialog(activity);
                activity.findViewById(R.id.vw_movie).setVisibility(View.VISIBLE);
                activity.movieProgress.setVisibility(View.VISIBLE);
                activity.movieProgressCount = 0;
                activity.movieProgress.setProgress(0);
                activity.movieHandler.postDelayed(new androidx.room.k(this, 11), 20);
                break;
        }
    }

    @Override
    public void onLoginResult(String status, LoginData loginData, LoginToken loginToken, String formats) {
        // Both result methods skip a finishing screen, so a late login is not stored either.
        if (activity.isFinishing()) {
            return;
        }
        // Only status "1" stores the login; other statuses change nothing.
        if (status.equals("1")) {
            activity.appData.setLoginDetails(loginData, loginToken);
            // The editor is appData's own; apply writes islogged without blocking the calling
            // thread.
            SharedPreferences.Editor editor = activity.appData.editor;
            editor.putBoolean("islogged", true);
            editor.apply();
        }
    }

    @Override
    public void onAddResult(String status, String message) {
        if (activity.isFinishing()) {
            return;
        }
        ChristmasActivity.dismissDialog(activity);
        if (status.equals("1")) {
            // Posted on movieHandler, the same handler onStart used, so the finishing steps follow
            // the first ones in order.
            activity.movieHandler.postDelayed(new ChristmasProgressRunnable(activity, 0), 10);
            activity.appData.updateDate("date_movies");
            activity.updateDateStatus(DateHelper.getDateStatus(activity.appData, "date_movies"), "date_movies", false);
            Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
        } else {
            // On failure the key is removed before its status is read, and only the movie bar is
            // hidden.
            activity.appData.removeDate("date_movies");
            activity.updateDateStatus(DateHelper.getDateStatus(activity.appData, "date_movies"), "date_movies", true);
            activity.movieProgress.setVisibility(View.GONE);
            if (status.equals("3")) {
                Toasty.makeText(activity, true, message, 0);
            } else {
                Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
