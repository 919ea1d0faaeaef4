// Stand-in for a renamed internal of Firebase In-App Messaging display (full-width swipe handler), used only by app.ui.callbacks.TaskRunnable's library case 6.
package i9;

import android.view.MotionEvent;
import android.view.View;

import app.welmetro.handlers.ForwardingHandler;

public class p_2 implements View.OnTouchListener {
    public p_2(View view, ForwardingHandler callback) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
