/*
 * Runs a delayed task on a ChristmasActivity: type 0 refreshes the snowfall and any other type
 * shows the info dialog. Both are skipped once the activity is finishing.
 */
package app.ui.callbacks;

import util.ActivityUtils;

import lantevik.welmetro.activity.ui.ChristmasActivity;

public final class ChristmasDelayedRunnable implements Runnable {

    public final int type;
    public final ChristmasActivity activity;

    public ChristmasDelayedRunnable(ChristmasActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                // The post may fire after the activity began finishing, and this check avoids
                // updating a closing screen.
                if (activity.isFinishing()) {
                    return;
                }
                activity.updateSnowfall();
                return;
            default:
                if (activity.isFinishing()) {
                    return;
                }
                ActivityUtils.showInfoDialog(activity);
                return;
        }
    }
}
