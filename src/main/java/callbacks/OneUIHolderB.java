/*
 * Movie-only counterpart of OneUIHolderA, acting on movieHandler, movieProgressCount and
 * movieProgress of the One UI screen. onStart shows the dialog, reveals the overlay and resets the
 * counter before posting the first runnable. On status "1", onAddResult dismisses the dialog,
 * posts OneUIProgressRunnable type 0 on movieHandler and stamps the date in appData. On any other
 * status it removes the date and hides the bar.
 */
package callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import app.interfaces.ActionCallback;
import app.ui.callbacks.OneUIProgressRunnable;

import com.gecko.player.R;

import helpers.DateHelper;

import lantevik.welmetro.activity.ui.OneUIActivity;

/**
 * Follows the movie load of the One UI screen: onStart shows the movie overlay and runs its bar to
 * 50 (androidx.room.k 23); a finished load finishes the bar and stamps "date_movies", a failed one
 * clears it.
 */
public final class OneUIHolderB implements ActionCallback {

    public final OneUIActivity activity;

    public OneUIHolderB(OneUIActivity activity, int type) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        OneUIActivity.showDialog(activity);
        activity.findViewById(R.id.vw_movie).setVisibility(View.VISIBLE);
        activity.movieProgress.setVisibility(View.VISIBLE);
        // The counter starts from 0 on every load, so the follow-up runnable continues from this
        // start.
        activity.movieProgressCount = 0;
        activity.movieProgress.setProgress(0);
        activity.movieHandler.postDelayed(new androidx.room.k(this, 23), 20);
    }

    @Override
    public void onAddResult(String status, String message) {
        // A finishing activity returns before the dialog is dismissed or the date is touched.
        if (activity.isFinishing()) {
            return;
        }
        OneUIActivity.dismissDialog(activity);
        if (status.equals("1")) {
            // The follow-up shares movieHandler with the runnable onStart posted.
            activity.movieHandler.postDelayed(new OneUIProgressRunnable(activity, 0), 10);
            activity.appData.updateDate("date_movies");
            activity.updateDateStatus(DateHelper.getDateStatus(activity.appData, "date_movies"), "date_movies", false);
            Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
        } else {
            activity.appData.removeDate("date_movies");
            activity.updateDateStatus(DateHelper.getDateStatus(activity.appData, "date_movies"), "date_movies", true);
            activity.movieProgress.setVisibility(View.GONE);
            // Status "3" shows the message that came with the result; any other failure shows the
            // generic not-connected text.
            if (status.equals("3")) {
                Toasty.makeText(activity, true, message, 0);
            } else {
                Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
