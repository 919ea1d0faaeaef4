/*
 * Animates the ChristmasActivity loading bars by reposting itself on the activity's Handler for
 * that section. The counters, bars and handlers all live on the activity, so this object holds
 * only its index and the activity reference. Index 0 drives the movie bar, 1 and 2 the live TV
 * bar, and 3 and any other value the series bar. Indices 2 and 3 also re-stamp and redisplay the
 * section's stored date on each tick.
 */
package app.ui.callbacks;

import android.view.View;

import com.gecko.player.R;

import lantevik.welmetro.activity.ui.ChristmasActivity;

import helpers.DateHelper;

// Advances one of the loading progress bars by one step every 10 ms.
public final class ChristmasProgressRunnable implements Runnable {
    /**
     * Indices 1 and 2 share liveProgressCount and liveHandler. Index 3 and the default share
     * seriesProgressCount and seriesHandler. Any runnables running on the same pair advance one
     * shared counter.
     */
    public final int index;
    public final ChristmasActivity activity;

    public ChristmasProgressRunnable(ChristmasActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i = this.index;
        ChristmasActivity activity = this.activity;
        switch (i) {
            case 0:
                int movieCount = activity.movieProgressCount;
                // Each tick adds one and reposts after 10 ms while the count is below 100. From 0,
                // the 99th tick hides the movie view and bar. The 100th tick sets 100 and posts
                // once more, and that last run sees 100 and stops, about one second in all. A
                // count already at 100 or more returns at once.
                if (movieCount < 100) {
                    activity.movieProgressCount = movieCount + 1;
                    activity.movieProgress.setProgress(activity.movieProgressCount);
                    if (activity.movieProgressCount == 99) {
                        activity.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        activity.movieProgress.setVisibility(View.GONE);
                    }
                    activity.movieHandler.postDelayed(this, 10L);
                    return;
                }
                return;
            case 1:
                int liveCount = activity.liveProgressCount;
                if (liveCount < 100) {
                    activity.liveProgressCount = liveCount + 1;
                    activity.liveTvProgress.setProgress(activity.liveProgressCount);
                    // The live section hides its four tiles and its bar together, on the tick that
                    // reaches 99.
                    if (activity.liveProgressCount == 99) {
                        activity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        activity.liveTvProgress.setVisibility(View.GONE);
                    }
                    activity.liveHandler.postDelayed(this, 10L);
                    return;
                }
                return;
            case 2:
                int reloadLiveCount = activity.liveProgressCount;
                if (reloadLiveCount < 100) {
                    activity.liveProgressCount = reloadLiveCount + 1;
                    activity.liveTvProgress.setProgress(activity.liveProgressCount);
                    if (activity.liveProgressCount == 99) {
                        activity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        activity.liveTvProgress.setVisibility(View.GONE);
                    }
                    // The date is stamped before DateHelper reads it back, so the status shown
                    // reflects the new date. Both steps run on every tick, up to 100 times per
                    // reload.
                    activity.appData.updateDate("date_tv");
                    activity.updateDateStatus(DateHelper.getDateStatus(activity.appData, "date_tv"), "date_tv", false);
                    activity.liveHandler.postDelayed(this, 10L);
                    return;
                }
                return;
            case 3:
                int reloadSeriesCount = activity.seriesProgressCount;
                if (reloadSeriesCount < 100) {
                    activity.seriesProgressCount = reloadSeriesCount + 1;
                    activity.seriesProgress.setProgress(activity.seriesProgressCount);
                    if (activity.seriesProgressCount == 99) {
                        activity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        activity.seriesProgress.setVisibility(View.GONE);
                    }
                    // Same stamp-then-read order as the live reload, using the series date key.
                    activity.appData.updateDate("date_series");
                    activity.updateDateStatus(DateHelper.getDateStatus(activity.appData, "date_series"), "date_series", false);
                    activity.seriesHandler.postDelayed(this, 10L);
                    return;
                }
                return;
            default:
                // Reached by any index other than 0 to 3: it animates the series bar without
                // touching the stored date.
                int seriesCount = activity.seriesProgressCount;
                if (seriesCount < 100) {
                    activity.seriesProgressCount = seriesCount + 1;
                    activity.seriesProgress.setProgress(activity.seriesProgressCount);
                    if (activity.seriesProgressCount == 99) {
                        activity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        activity.seriesProgress.setVisibility(View.GONE);
                    }
                    activity.seriesHandler.postDelayed(this, 10L);
                    return;
                }
        }
    }
}
