package navigation;

import android.app.Activity;

import theme.ThemeUtils;

/**
 * Leaves a sign-in screen for the app's home screen once the login is stored.
 */
public final class Navigator {

    private Navigator() {
    }

    /**
     * Opens the home screen of the stored login type in a fresh task; the sign-in screen closes.
     */
    public static void openMainScreen(Activity activity) {
        ThemeUtils.goHome(activity);
    }
}
