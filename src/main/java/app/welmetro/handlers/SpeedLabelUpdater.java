package app.welmetro.handlers;

import android.widget.TextView;

import com.gecko.player.R;

import app.version.VersionStoreFacade;
import lantevik.welmetro.activity.NetworkSpeedActivity;

/**
 * Runs one speed value on the speed screen. Mode 0 shows it as the live download reading. Any
 * other mode passes it to updateResults as the first value, paired with activity.uploadSpeed.
 */
public final class SpeedLabelUpdater implements Runnable {
    public final int mode;
    public final VersionStoreFacade owner;
    public final double speed;

    public SpeedLabelUpdater(VersionStoreFacade versionStoreFacade, double speed, int mode) {
        this.mode = mode;
        this.owner = versionStoreFacade;
        this.speed = speed;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                NetworkSpeedActivity activity = (NetworkSpeedActivity) this.owner.data;
                activity.updateGauge((float) this.speed, true);
                TextView downloadLabel = activity.tvDownload;
                // The download label may be missing, so only the gauge changes then.
                if (downloadLabel != null) {
                    downloadLabel.setText(activity.getString(R.string.speed_download_label,
                            NetworkSpeedActivity.formatSpeed(this.speed)));
                }
                return;
            }
            default: {
                NetworkSpeedActivity activity = (NetworkSpeedActivity) this.owner.data;
                activity.updateResults(this.speed, activity.uploadSpeed);
                return;
            }
        }
    }
}
