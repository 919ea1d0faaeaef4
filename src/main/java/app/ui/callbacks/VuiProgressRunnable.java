/*
 * Advances one of the VUI screen's three loading bars toward 100 in steps of 1 every 10 ms, each
 * step reposting the same runnable on the handler that belongs to that bar. The counter, bar and
 * handler live on the activity and are shared with the callbacks that start a load, which reset
 * the counter and post the first step. Type 1 maps to the first set of fields, 0 to the second and
 * any other value to the third.
 */
package app.ui.callbacks;

import android.view.View;

import com.gecko.player.R;

import lantevik.welmetro.activity.ui.VUIActivity;

/**
 * Finishes a section's loading bar of the VUI screen after a successful load: type 1 live TV, 0
 * movies, any other type series. Each run adds 1 to the counter and reposts itself after 10 ms
 * until 100; at 99 the section's overlays and bar are hidden.
 */
public final class VuiProgressRunnable implements Runnable {

    public final int type;
    public final VUIActivity activity;

    public VuiProgressRunnable(VUIActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (type) {
            case 1:
                // The chain stops at 100: the step from 99 to 100 still reposts, and the following
                // run sees 100 and posts nothing. From 50 this takes 50 steps, about 500 ms.
                if (activity.firstProgress < 100) {
                    activity.firstProgress++;
                    activity.firstProgressBar.setProgress(activity.firstProgress);
                    if (activity.firstProgress == 99) {
                        activity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        activity.firstProgressBar.setVisibility(View.GONE);
                    }
                    activity.firstHandler.postDelayed(this, 10);
                }
                break;
            case 0:
                if (activity.secondProgress < 100) {
                    activity.secondProgress++;
                    activity.secondProgressBar.setProgress(activity.secondProgress);
                    // The hiding fires only when an increment lands on 99, so a counter that is
                    // already at 99 or above skips it.
                    if (activity.secondProgress == 99) {
                        activity.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        activity.secondProgressBar.setVisibility(View.GONE);
                    }
                    activity.secondHandler.postDelayed(this, 10);
                }
                break;
            default:
                if (activity.thirdProgress < 100) {
                    activity.thirdProgress++;
                    activity.thirdProgressBar.setProgress(activity.thirdProgress);
                    if (activity.thirdProgress == 99) {
                        activity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        activity.thirdProgressBar.setVisibility(View.GONE);
                    }
                    activity.thirdHandler.postDelayed(this, 10);
                }
                break;
        }
    }
}
