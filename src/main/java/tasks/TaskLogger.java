package tasks;

import android.content.Context;

import androidx.nemosofts.utils.NetworkUtils;

import prefs.PrefManager;

/**
 * The download network policy chosen on the download settings screen.
 */
public final class TaskLogger {

    private TaskLogger() {
    }

    /**
     * Mobile data is allowed only when "download_mobile_allowed" is set (off by default); any
     * other connection is allowed while "download_wifi_allowed" is set (on by default).
     */
    public static boolean canDownload(Context context, PrefManager prefManager) {
        if (NetworkUtils.isConnectedMobile(context)) {
            return prefManager.sharedPreferences.getBoolean("download_mobile_allowed", false);
        }
        return prefManager.sharedPreferences.getBoolean("download_wifi_allowed", true);
    }
}
