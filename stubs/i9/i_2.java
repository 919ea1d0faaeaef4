// Stand-in for a renamed internal of Firebase In-App Messaging display (window insets helper), used only by app.ui.callbacks.TaskRunnable's library case 6.
package i9;

import android.app.Activity;
import android.graphics.Rect;

public class i_2 {
    public static Rect a(Activity activity) {
        return null;
    }
}
