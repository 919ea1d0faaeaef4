/*
 * Sets an ImageView to a battery icon each time a battery broadcast arrives. The status, level and
 * scale extras are read from the intent and passed together to AppSettings.getBatteryIcon, which
 * picks the drawable resource.
 */
package app.welmetro.handlers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.ImageView;

import util.AppSettings;

public final class BatteryLevelReceiver extends BroadcastReceiver {

    /**
     * Stored only; the switch below reads it, but both of its branches do the same work.
     */
    public final int mode;
    public final ImageView imageView;

    public BatteryLevelReceiver(ImageView imageView, int mode) {
        this.mode = mode;
        this.imageView = imageView;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.mode) {
            case 0:
                // Each extra that is absent reads as -1, and that -1 is passed on to
                // getBatteryIcon unchanged.
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                int batteryPercentage    = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int batteryMaxPercentage = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                imageView.setImageResource(AppSettings.getBatteryIcon(status, batteryPercentage, batteryMaxPercentage));
                break;
            // Same reads and call as case 0, so no mode value changes which icon is shown.
            default:
                status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                batteryPercentage    = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                batteryMaxPercentage = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                imageView.setImageResource(AppSettings.getBatteryIcon(status, batteryPercentage, batteryMaxPercentage));
                break;
        }
    }
}
