/*
 * Handles the two buttons of the download settings screen: mode 0 closes the activity, and any
 * other mode saves the Wi-Fi and mobile download checkboxes, refreshes the network summary and
 * posts DelayedTask id 8 to restore the save button after 500 ms.
 */
package app.welmetro.handlers;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.gecko.player.R;

import lantevik.welmetro.activity.SettingDownloadActivity;

public final class DownloadSettingsClickListener implements View.OnClickListener {
    public final SettingDownloadActivity activity;
    public final int mode;

    public DownloadSettingsClickListener(SettingDownloadActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                activity.finish();
                break;
            default:
                // The label is hidden and the progress bar shown until DelayedTask id 8 reverses
                // this and shows the toast.
                activity.findViewById(R.id.tv_save).setVisibility(View.GONE);
                activity.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
                SharedPreferences.Editor editor = activity.prefs.editor;
                editor.putBoolean("download_wifi_allowed", activity.wifiCheckBox.isChecked());
                editor.apply();
                editor = activity.prefs.editor;
                editor.putBoolean("download_mobile_allowed", activity.mobileCheckBox.isChecked());
                editor.apply();
                // The summary is refreshed right after both flags are written, before the delayed
                // restore runs.
                activity.updateNetworkSummary();
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedTask(activity, 8), 500L);
                break;
        }
    }
}
