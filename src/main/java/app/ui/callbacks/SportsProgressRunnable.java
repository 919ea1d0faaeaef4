/*
 * Animates one of SportsActivity's progress bars by re-posting itself every 10 ms on that
 * section's handler, raising the section's counter by one per run until it reaches 100. Type 0
 * drives movies, types 1 and 2 drive live TV, and type 3 and any other value drive series. When
 * the count hits 99, the section's overlay views and bar are hidden. Types 2 and 3 also stamp
 * their date key and refresh the date status on every tick, not just once.
 */
package app.ui.callbacks;

import android.view.View;

import app.welmetro.handlers.HelperUtils;

import com.gecko.player.R;

import lantevik.welmetro.activity.ui.SportsActivity;

public final class SportsProgressRunnable implements Runnable {

    public final int type;
    public final SportsActivity activity;

    public SportsProgressRunnable(SportsActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                // Worked trace from 0: the run that moves 98 to 99 hides the views, and the run
                // that moves 99 to 100 still posts once more. That next run sees 100, fails this
                // check and stops, so 100 increments take 101 runs.
                if (activity.progressMovie < 100) {
                    activity.progressMovie++;
                    activity.pbMovie.setProgress(activity.progressMovie);
                    if (activity.progressMovie == 99) {
                        activity.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        activity.pbMovie.setVisibility(View.GONE);
                    }
                    // The same instance is re-posted, so its type holds for every tick, and
                    // nothing here removes pending posts.
                    activity.handlerMovie.postDelayed(this, 10);
                }
                break;
            // Types 1 and 2 both read and advance progressLiveTv, so two running together would
            // each add one per tick.
            case 1:
                if (activity.progressLiveTv < 100) {
                    activity.progressLiveTv++;
                    activity.pbLiveTv.setProgress(activity.progressLiveTv);
                    if (activity.progressLiveTv == 99) {
                        activity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        activity.pbLiveTv.setVisibility(View.GONE);
                    }
                    activity.handlerLiveTv.postDelayed(this, 10);
                }
                break;
            case 2:
                if (activity.progressLiveTv < 100) {
                    activity.progressLiveTv++;
                    activity.pbLiveTv.setProgress(activity.progressLiveTv);
                    if (activity.progressLiveTv == 99) {
                        activity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        activity.pbLiveTv.setVisibility(View.GONE);
                    }
                    // Writes the date and refreshes the status on each of up to 100 ticks, always
                    // passing false.
                    activity.prefManager.setCurrentDate("date_tv");
                    activity.updateDateStatus(HelperUtils.isEmptyValue(activity.prefManager, "date_tv"), "date_tv", false);
                    activity.handlerLiveTv.postDelayed(this, 10);
                }
                break;
            case 3:
                if (activity.progressSerials < 100) {
                    activity.progressSerials++;
                    activity.pbSerials.setProgress(activity.progressSerials);
                    if (activity.progressSerials == 99) {
                        activity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        activity.pbSerials.setVisibility(View.GONE);
                    }
                    activity.prefManager.setCurrentDate("date_series");
                    activity.updateDateStatus(HelperUtils.isEmptyValue(activity.prefManager, "date_series"), "date_series", false);
                    activity.handlerSerials.postDelayed(this, 10);
                }
                break;
            // The default branch, like type 3, advances progressSerials, but it leaves date_series
            // untouched.
            default:
                if (activity.progressSerials < 100) {
                    activity.progressSerials++;
                    activity.pbSerials.setProgress(activity.progressSerials);
                    if (activity.progressSerials == 99) {
                        activity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        activity.pbSerials.setVisibility(View.GONE);
                    }
                    activity.handlerSerials.postDelayed(this, 10);
                }
                break;
        }
    }
}
