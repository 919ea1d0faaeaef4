/*
 * Drives loading feedback on MovieUiActivity for two sections chosen by type: 0 is live TV and any
 * other value is series. onStart shows the section's overlay views and progress bar, zeroes its
 * counter and posts a handler task. onAddResult later ends loading. On status "1" it stamps the
 * section's date key and posts a MovieUiProgressRunnable; on failure it clears the key and hides
 * the bar. onLoadingStarted and onDataLoaded show and hide the shared pb spinner around page
 * loads, whatever the type.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import app.interfaces.ActionCallback;
import app.listeners.PageLoadListener;
import app.welmetro.handlers.HelperUtils;

import com.gecko.player.R;

import lantevik.welmetro.activity.ui.MovieUiActivity;

public final class MovieUiCallback2 implements ActionCallback, PageLoadListener {

    /**
     * 0 selects live TV (date_tv, pbLiveTv, handlerLiveTv). Every other value selects series
     * (date_series, pbSerials, handlerSerials).
     */
    public final int type;
    public final MovieUiActivity activity;

    public MovieUiCallback2(MovieUiActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onStart() {
        switch (type) {
            case 0:
                MovieUiActivity.startLoading(activity);
                // All four live-TV overlay views are made visible together while live TV loads.
                activity.findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                activity.pbLiveTv.setVisibility(View.VISIBLE);
                // Counter and bar are zeroed together so the posted task counts from 0; the first
                // post waits 20 ms.
                activity.progressLiveTv = 0;
                activity.pbLiveTv.setProgress(0);
                activity.handlerLiveTv.postDelayed(new androidx.room.k(this, 19), 20);
                break;
            default:
                MovieUiActivity.startLoading(activity);
                activity.findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                activity.pbSerials.setVisibility(View.VISIBLE);
                activity.progressSerials = 0;
                activity.pbSerials.setProgress(0);
                activity.handlerSerials.postDelayed(new androidx.room.k(this, 20), 20);
                break;
        }
    }

    @Override
    public void onAddResult(String verificationStatus, String errorMessage) {
        int ordinal = this.type;
        MovieUiActivity movieUiActivity = this.activity;
        switch (ordinal) {
            case 0:
                // A result that arrives while the activity is finishing is dropped entirely,
                // including ending the loading indicator.
                if (!movieUiActivity.isFinishing()) {
                    MovieUiActivity.finishLoading(movieUiActivity);
                    if (verificationStatus.equals("1")) {
                        // Only the live-TV success path pushes the current counter into the bar
                        // before posting runnable type 2. The series path posts type 0 without
                        // this step.
                        movieUiActivity.pbLiveTv.setProgress(movieUiActivity.progressLiveTv);
                        movieUiActivity.handlerLiveTv.postDelayed(new MovieUiProgressRunnable(movieUiActivity, 2), 10);
                        movieUiActivity.prefManager.setCurrentDate("date_tv");
                        movieUiActivity.updateDateStatus(HelperUtils.isEmptyValue(movieUiActivity.prefManager, "date_tv"), "date_tv", false);
                        Toast.makeText(movieUiActivity, movieUiActivity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                    } else {
                        // On any non-"1" status the stored date is removed, and updateDateStatus
                        // receives true instead of false.
                        movieUiActivity.prefManager.removeDate("date_tv");
                        movieUiActivity.updateDateStatus(HelperUtils.isEmptyValue(movieUiActivity.prefManager, "date_tv"), "date_tv", true);
                        movieUiActivity.pbLiveTv.setVisibility(View.GONE);
                        // Status "3" carries a message to show. Other failures show the generic
                        // not-connected text.
                        if (verificationStatus.equals("3")) {
                            Toasty.makeText(movieUiActivity, true, errorMessage, 0);
                        } else {
                            Toast.makeText(movieUiActivity, movieUiActivity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                return;
            default:
                if (!movieUiActivity.isFinishing()) {
                    MovieUiActivity.finishLoading(movieUiActivity);
                    if (verificationStatus.equals("1")) {
                        movieUiActivity.handlerSerials.postDelayed(new MovieUiProgressRunnable(movieUiActivity, 0), 10);
                        movieUiActivity.prefManager.setCurrentDate("date_series");
                        movieUiActivity.updateDateStatus(HelperUtils.isEmptyValue(movieUiActivity.prefManager, "date_series"), "date_series", false);
                        Toast.makeText(movieUiActivity, movieUiActivity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                    } else {
                        movieUiActivity.prefManager.removeDate("date_series");
                        movieUiActivity.updateDateStatus(HelperUtils.isEmptyValue(movieUiActivity.prefManager, "date_series"), "date_series", true);
                        movieUiActivity.pbSerials.setVisibility(View.GONE);
                        if (verificationStatus.equals("3")) {
                            Toasty.makeText(movieUiActivity, true, errorMessage, 0);
                        } else {
                            Toast.makeText(movieUiActivity, movieUiActivity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                return;
        }
    }

    @Override
    public void onDataLoaded() {
        MovieUiActivity.showContent(activity);
        // pb shows while a page loads and is hidden when its data arrives, with the content.
        activity.findViewById(R.id.pb).setVisibility(View.GONE);
    }

    @Override
    public void onLoadingStarted() {
        // Pairs with onDataLoaded, which hides the same pb view once content is shown.
        activity.findViewById(R.id.pb).setVisibility(View.VISIBLE);
    }
}
