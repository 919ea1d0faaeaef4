package theme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.gecko.player.R;

import lantevik.welmetro.activity.LocalStorageActivity;
import lantevik.welmetro.activity.PlaylistActivity;
import lantevik.welmetro.activity.SelectPlayerActivity;
import lantevik.welmetro.activity.SingleStreamActivity;
import lantevik.welmetro.activity.ui.BlackPantherActivity;
import lantevik.welmetro.activity.ui.ChristmasActivity;
import lantevik.welmetro.activity.ui.GlossyActivity;
import lantevik.welmetro.activity.ui.HalloweenActivity;
import lantevik.welmetro.activity.ui.MovieUiActivity;
import lantevik.welmetro.activity.ui.OneUIActivity;
import lantevik.welmetro.activity.ui.PlayBoxActivity;
import lantevik.welmetro.activity.ui.RamadanActivity;
import lantevik.welmetro.activity.ui.SportsActivity;
import lantevik.welmetro.activity.ui.VUIActivity;
import lantevik.welmetro.activity.ui.VibeUIActivity;

import prefs.PrefManager;

/**
 * The screens' background and the way home: the home screen of the signed-in login type, the
 * login picker when nobody is signed in.
 */
public class ThemeUtils {

    /** Themed homes of an IPTV-server login, chosen by the "ui_theme" preference (0 first). */
    private static final Class<?>[] THEMED_HOMES = {
            SportsActivity.class, ChristmasActivity.class, HalloweenActivity.class,
            OneUIActivity.class, VUIActivity.class, VibeUIActivity.class, GlossyActivity.class,
            PlayBoxActivity.class, RamadanActivity.class, BlackPantherActivity.class,
            MovieUiActivity.class
    };

    /** The background of the screens' root view. */
    public static int getThemeBackground(Context context) {
        return R.color.bg_page;
    }

    public static int getBackgroundRes(Context context) {
        return getThemeBackground(context);
    }

    public static int getBackground(Context context) {
        return getThemeBackground(context);
    }

    public static int getBackgroundResource(Context context) {
        return getThemeBackground(context);
    }

    /** The home screen for the stored login type. */
    public static Class<?> getHomeActivity(Context context) {
        PrefManager prefManager = new PrefManager(context);
        switch (prefManager.getLoginType()) {
            case "one_ui":
            case "stream": {
                int theme = prefManager.sharedPreferences.getInt("ui_theme", 0);
                return THEMED_HOMES[theme >= 0 && theme < THEMED_HOMES.length ? theme : 0];
            }
            case "playlist":
                return PlaylistActivity.class;
            case "single_stream":
                return SingleStreamActivity.class;
            case "videos":
                return LocalStorageActivity.class;
            default:
                return SelectPlayerActivity.class;
        }
    }

    /** Opens the home screen over the current task and closes this screen. */
    public static void goHome(Activity activity) {
        Intent intent = new Intent(activity, getHomeActivity(activity));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    public static void openHome(Activity activity) {
        goHome(activity);
    }

    public static void handleHomeKey(Activity activity) {
        goHome(activity);
    }

    public static void openMainActivity(Activity activity) {
        goHome(activity);
    }

    /** The signed-in account logs in again from its home screen, which sends the login request. */
    public static void navigateToLogin(Activity activity) {
        goHome(activity);
    }
}
