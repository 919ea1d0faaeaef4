package controls;

import android.app.Activity;

/**
 * The player screen's window, handed to the player view for its brightness gesture.
 */
public final class BrightnessController {

    public final Activity activity;

    public BrightnessController(Activity activity) {
        this.activity = activity;
    }
}
