package util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

/**
 * Whether this device is ad-free: the panel's no-ads check for the device answered yes within
 * the last 30 days (the answer AdFreeTask caches in the "noads" preferences).
 */
public class DeviceChecker {

    public static boolean isAdFree(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("noads", Context.MODE_PRIVATE);
        if (!prefs.getBoolean("is_ad_free", false)) {
            return false;
        }
        long checkedAt = prefs.getLong("checked_at", 0);
        return System.currentTimeMillis() - checkedAt < TimeUnit.DAYS.toMillis(30);
    }

    public static boolean isRestricted(Context context) {
        return isAdFree(context);
    }

    public static boolean isPremium(Context context) {
        return isAdFree(context);
    }

    public static boolean isBlocked(Context context) {
        return isAdFree(context);
    }
}
