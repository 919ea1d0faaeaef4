/*
 * Steps one section's bar on the Black Panther screen by reposting itself on that section's
 * handler, reading and writing the screen's counter field rather than keeping its own. Each
 * section pairs one counter, one bar and one handler, so runners for different types advance
 * independently.
 */
package app.ui.callbacks;

import android.view.View;

import com.gecko.player.R;

import lantevik.welmetro.activity.ui.BlackPantherActivity;

/**
 * Finishes a section's loading bar after a successful load: type 1 the live TV group, 2 the
 * serials, any other type the movies. Each run adds 1 to the counter and reposts itself after
 * 10 ms until 100; at 99 the section's overlays and bar are hidden.
 */
public final class BlackPantherProgressRunnable implements Runnable {

    public final int type;
    public final BlackPantherActivity activity;

    public BlackPantherProgressRunnable(BlackPantherActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Type is fixed per instance, so a reposted runner keeps advancing the same section.
        switch (type) {
            case 1:
                // The check comes before the increment, so the counter stops at 100: from 50 it
                // takes 50 runs, about 500 ms at 10 ms each.
                if (activity.progressLiveTv < 100) {
                    activity.progressLiveTv++;
                    activity.pbLiveTv.setProgress(activity.progressLiveTv);
                    // Views hide at 99, one step before the end; the run that then sets 100 still
                    // reposts once, and the next run stops. A counter already at 99 or above when
                    // the first run comes never reaches this branch, so the overlays stay shown.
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
            default:
                if (activity.progressMovie < 100) {
                    activity.progressMovie++;
                    activity.pbMovie.setProgress(activity.progressMovie);
                    if (activity.progressMovie == 99) {
                        activity.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        activity.pbMovie.setVisibility(View.GONE);
                    }
                    activity.handlerMovie.postDelayed(this, 10);
                }
                break;
        }
    }
}
