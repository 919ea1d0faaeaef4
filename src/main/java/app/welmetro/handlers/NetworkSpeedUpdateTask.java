/*
 * Pushes one speed-test sample onto the NetworkSpeedActivity held in owner.data: it moves the
 * gauge to progress and shows the download and upload speeds. When progressState.a reaches 100 or
 * more, the activity is set to state 4. On a TV box, a DelayedTask in mode 3 is also posted to
 * focusView.
 */
package app.welmetro.handlers;

import android.view.View;

import androidx.nemosofts.utils.DeviceUtils;

import app.version.VersionStoreFacade;
import lantevik.welmetro.activity.NetworkSpeedActivity;

public final class NetworkSpeedUpdateTask implements Runnable {
    public final VersionStoreFacade owner;
    public final float progress;
    public final double downloadSpeed;
    public final double uploadSpeed;
    public final t6.c_2 progressState;

    public NetworkSpeedUpdateTask(VersionStoreFacade owner, float progress, double downloadSpeed,
                                  double uploadSpeed, t6.c_2 progressState) {
        this.owner = owner;
        this.progress = progress;
        this.downloadSpeed = downloadSpeed;
        this.uploadSpeed = uploadSpeed;
        this.progressState = progressState;
    }

    @Override
    public final void run() {
        // owner.data must hold a NetworkSpeedActivity, or the cast throws ClassCastException.
        NetworkSpeedActivity activity = (NetworkSpeedActivity) owner.data;
        activity.updateGauge(progress, true);
        activity.updateResults(downloadSpeed, uploadSpeed);
        if (progressState.a >= 100.0F) {
            activity.setState(4);
            if (DeviceUtils.isTvBox(activity)) {
                View view = activity.focusView;
                view.post(new DelayedTask(view, 3));
            }
        }
    }
}
