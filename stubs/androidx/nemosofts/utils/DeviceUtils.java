// Stand-in for the maker's androidx.nemosofts library (not served): device kind, id and grid column width.
package androidx.nemosofts.utils;

import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.provider.Settings;

/**
 * Facts about the device the app runs on.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * True on a TV or TV box: the UI mode is television or the device has the leanback feature.
     */
    public static boolean isTvBox(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        if (uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            return true;
        }
        PackageManager packageManager = context.getPackageManager();
        return packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
                || packageManager.hasSystemFeature(PackageManager.FEATURE_TELEVISION);
    }

    /**
     * True when the screen is of the large or extra-large size class.
     */
    public static boolean isTablet(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * True when an image of the given size is wider than it is tall.
     */
    public static boolean isLandscapeView(int width, int height) {
        return width > height;
    }

    /**
     * The device's Android id.
     */
    public static String getDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Width in pixels of one column when the screen width is split into columns with spacing
     * pixels between and around them.
     */
    public static int getColumnWidth(Context context, int columns, int spacing) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        return (screenWidth - (columns + 1) * spacing) / columns;
    }
}
