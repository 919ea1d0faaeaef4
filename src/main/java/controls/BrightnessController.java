package controls;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * Reads and sets the brightness of the player screen's window, for the player view's brightness
 * gesture. Only the window changes; the system setting stays as it is.
 */
public final class BrightnessController {

    public final Activity activity;

    public BrightnessController(Activity activity) {
        this.activity = activity;
    }

    /**
     * Window brightness from 0 to 1; while the window follows the system, the system value.
     */
    public float getScreenBrightness() {
        float brightness = activity.getWindow().getAttributes().screenBrightness;
        if (brightness >= 0f) {
            return brightness;
        }
        int system = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
        return system / 255f;
    }

    public void setScreenBrightness(float brightness) {
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.screenBrightness = Math.max(0f, Math.min(1f, brightness));
        activity.getWindow().setAttributes(attributes);
    }
}
