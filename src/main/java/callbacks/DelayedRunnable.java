/*
 * Animates the finishing part of a section's progress bar by posting itself again on that
 * section's handler. It shares the counter, bar and handler fields with the activity. Each run
 * reads and increments the activity's counter, so the starting value sets how long the animation
 * lasts. For example, from 50 it takes 50 runs, each 10 ms apart, to reach 100, then one more run
 * that finds 100 and stops.
 */
package callbacks;

import android.view.View;

import app.welmetro.handlers.HelperUtils;

import com.gecko.player.R;

import lantevik.welmetro.activity.ui.HalloweenActivity;

/**
 * One runnable per progress bar of the Halloween screen, picked by type: 0 movies, 1 live TV, 2
 * live TV stamping "date_tv" on every tick, 3 series stamping "date_series", any other value
 * series. Each run adds 1 to the counter and reposts itself after 10 ms until 100; at 99 the
 * section's overlay and bar are hidden.
 */
public final class DelayedRunnable implements Runnable {

    public final int type;
    public final HalloweenActivity activity;

    public DelayedRunnable(HalloweenActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                // The check before the increment ends the loop: a run that finds 100 neither
                // updates the bar nor posts again.
                if (activity.progressMovie < 100) {
                    activity.progressMovie++;
                    activity.pbMovie.setProgress(activity.progressMovie);
                    // Hiding happens when the counter reaches 99, one run before it reaches 100. A
                    // counter that starts at 99 or above never equals 99 after the increment, so
                    // the overlay stays visible.
                    if (activity.progressMovie == 99) {
                        activity.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        activity.pbMovie.setVisibility(View.GONE);
                    }
                    activity.handlerMovie.postDelayed(this, 10);
                }
                break;
            // Types 1 and 2 share the live bar and counter; only type 2 also stamps the date.
            case 1:
            case 2:
                if (activity.progressLive < 100) {
                    activity.progressLive++;
                    activity.pbLive.setProgress(activity.progressLive);
                    if (activity.progressLive == 99) {
                        // All four live-dependent tiles lose their overlay at the same time.
                        activity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        activity.pbLive.setVisibility(View.GONE);
                    }
                    // The date is stamped once per run, so "date_tv" is rewritten and its label
                    // refreshed on every tick until 100.
                    if (type == 2) {
                        activity.prefManager.setCurrentDate("date_tv");
                        activity.updateDateLabel(HelperUtils.isEmptyValue(activity.prefManager, "date_tv"), "date_tv", false);
                    }
                    activity.handlerLive.postDelayed(this, 10);
                }
                break;
            // The default branch covers type 3 and every other unmatched value, including negative
            // ones, all on the series bar.
            default:
                if (activity.progressSerials < 100) {
                    activity.progressSerials++;
                    activity.pbSerials.setProgress(activity.progressSerials);
                    if (activity.progressSerials == 99) {
                        activity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        activity.pbSerials.setVisibility(View.GONE);
                    }
                    if (type == 3) {
                        activity.prefManager.setCurrentDate("date_series");
                        activity.updateDateLabel(HelperUtils.isEmptyValue(activity.prefManager, "date_series"), "date_series", false);
                    }
                    activity.handlerSerials.postDelayed(this, 10);
                }
                break;
        }
    }
}
