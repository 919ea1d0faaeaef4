// Stand-in for a renamed drawable internal of a library, used only by app.ui.callbacks.TaskRunnable's library case 8.
package l;

import android.graphics.drawable.Drawable;

public abstract class e_2 extends Drawable {
    public void a(boolean value) {
    }
}
