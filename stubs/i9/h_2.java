// Stand-in for a renamed internal of Firebase In-App Messaging display (window swipe handler), used only by app.ui.callbacks.TaskRunnable's library case 6.
package i9;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import app.welmetro.handlers.ForwardingHandler;

public class h_2 implements View.OnTouchListener {
    public h_2(View view, ForwardingHandler callback, WindowManager.LayoutParams params, WindowManager windowManager, j9.a_2 display) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
