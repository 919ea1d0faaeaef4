/*
 * Runs one of two jobs chosen by the constructor used: kind 0 steps a DownloadActivity progress
 * bar, and kind 1 notifies a fixed list of init callbacks.
 */
package app.welmetro.handlers;

import java.util.ArrayList;
import java.util.List;

import f1.InitCallback;
import lantevik.welmetro.activity.DownloadActivity;
import androidx.core.util.Preconditions;

public final class MultiRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final int step;

    public MultiRunnable(List<InitCallback> callbacks, int eventId, Throwable childRef) {
        this.kind = 1;
        this.step = eventId;
        Preconditions.checkNotNull(callbacks, "initCallbacks cannot be null");
        // The list is copied, so later changes to callbacks do not affect this run.
        this.target = new ArrayList<>(callbacks);
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                DownloadActivity activity = (DownloadActivity) target;
                // Progress rises by one on each run and stops at 100 minus step; with step 20 it
                // stops at 80.
                if (activity.progress < 100 - step) {
                    activity.progress++;
                    activity.progressBar.setProgress(activity.progress);
                    // The animation continues only because the runnable re-posts itself every 10
                    // ms on the activity's handler.
                    activity.handler.postDelayed(this, 10);
                }
                return;
            default:
                ArrayList<InitCallback> callbacks = (ArrayList<InitCallback>) target;
                int size = callbacks.size();
                int step = this.step;
                int i = 0;
                // Only eventId 1 calls onInitialized. Any other value just calls getClass on each
                // element, which throws NullPointerException for a null entry.
                if (step != 1) {
                    while (i < size) {
                        callbacks.get(i).getClass();
                        i++;
                    }
                    return;
                }
                while (i < size) {
                    callbacks.get(i).onInitialized();
                    i++;
                }
        }
    }

    public MultiRunnable(DownloadActivity activity, int increment) {
        this.kind = 0;
        this.target = activity;
        this.step = increment;
    }
}
