/*
 * Follows the single-section movie load of the Movie UI screen, keeping only the activity. Both
 * methods work on pbMovie, progressMovie and handlerMovie; success passes the bar to
 * MovieUiProgressRunnable on that handler, and the date key is read back through HelperUtils right
 * after being written.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import app.interfaces.ActionCallback;
import app.welmetro.handlers.HelperUtils;

import com.gecko.player.R;

import lantevik.welmetro.activity.ui.MovieUiActivity;

/**
 * Follows the movie load of the Movie UI screen: onStart shows the movie overlay and runs its bar
 * to 50 (androidx.room.k 18); a finished load finishes the bar and stamps "date_movies", a failed
 * one clears it.
 */
public final class MovieUiCallback implements ActionCallback {

    public final MovieUiActivity activity;

    public MovieUiCallback(MovieUiActivity activity, int type) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        MovieUiActivity.startLoading(activity);
        activity.findViewById(R.id.vw_movie).setVisibility(View.VISIBLE);
        activity.pbMovie.setVisibility(View.VISIBLE);
        // Counter and bar are reset together so each load starts from zero.
        activity.progressMovie = 0;
        activity.pbMovie.setProgress(0);
        activity.handlerMovie.postDelayed(new androidx.room.k(this, 18), 20);
    }

    @Override
    public void onAddResult(String status, String message) {
        // A finishing screen drops the result, leaving the stored date as it was.
        if (activity.isFinishing()) {
            return;
        }
        MovieUiActivity.finishLoading(activity);
        if (status.equals("1")) {
            activity.handlerMovie.postDelayed(new MovieUiProgressRunnable(activity, 1), 10);
            // The stamp is written before isEmptyValue reads it, so the shown status is the new
            // one.
            activity.prefManager.setCurrentDate("date_movies");
            activity.updateDateStatus(HelperUtils.isEmptyValue(activity.prefManager, "date_movies"), "date_movies", false);
            Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
        } else {
            activity.prefManager.removeDate("date_movies");
            activity.updateDateStatus(HelperUtils.isEmptyValue(activity.prefManager, "date_movies"), "date_movies", true);
            // Failure hides the bar but not the overlay shown in onStart.
            activity.pbMovie.setVisibility(View.GONE);
            if (status.equals("3")) {
                Toasty.makeText(activity, true, message, 0);
            } else {
                Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
