// Stand-in for a renamed internal of Firebase In-App Messaging display (slide-in animator listener), used only by app.ui.callbacks.TaskRunnable's library case 6.
package i9;

import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class c_2 extends AnimatorListenerAdapter {
    public c_2(int kind, View view, Object application) {
    }
}
