// Stand-in for a renamed internal of a layout listener in a library, used only by app.ui.callbacks.TaskRunnable's library case 14.
package j9;

import android.view.ViewTreeObserver;

public class d_2 implements ViewTreeObserver.OnGlobalLayoutListener {
    public d_2(Object target, int kind) {
    }

    @Override
    public void onGlobalLayout() {
    }
}
