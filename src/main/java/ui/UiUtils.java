package ui;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import theme.ThemeUtils;

/**
 * The screens' theme helpers plus hiding the soft keyboard.
 */
public class UiUtils extends ThemeUtils {

    /**
     * Hides the soft keyboard from the focused view, if any.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
