/*
 * Handles the two buttons of the network speed screen. Mode 0 closes the screen, and any other
 * mode starts a speed test when none is already running and the device is online.
 */
package app.welmetro.handlers;

import android.os.Handler;
import android.view.View;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;

import com.gecko.player.R;

import lantevik.welmetro.activity.NetworkSpeedActivity;

public final class SpeedTestClickListener implements View.OnClickListener {

    public final int mode;
    public final NetworkSpeedActivity activity;

    public SpeedTestClickListener(NetworkSpeedActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0 -> {
                activity.finish();
            }
            default -> {
                DelayedTask delay = activity.speedTestTask;
                Handler handler = activity.handler;
                // states 2 and 3 mean a test is already running
                if (activity.state == 2 || activity.state == 3) {
                    Toasty.makeText(activity, activity.getString(R.string.speed_test_in_progress), 3);
                } else {
                    // With no connection, the screen shows an error and moves to state 5 without
                    // scheduling the test.
                    if (!NetworkUtils.isConnected(activity)) {
                        Toasty.makeText(activity, activity.getString(R.string.err_internet_not_connected), 0);
                        activity.setState(5);
                    } else {
                        activity.currentSpeed = 0.0;
                        activity.updateGauge(0.0F, false);
                        activity.setState(2);
                        // Removing any pending post of the same task first keeps at most one test
                        // scheduled; the test starts 500 ms after the gauge is reset.
                        handler.removeCallbacks(delay);
                        handler.postDelayed(delay, 500);
                    }
                }
            }
        }
    }
}
