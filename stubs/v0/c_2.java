// Stand-in for a renamed internal of AndroidX core's list auto-scroll helper, used only by app.ui.callbacks.TaskRunnable's library case 20.
package v0;

import android.view.View;
import android.widget.ListView;

public class c_2 {
    public View u;
    public Scroller s;
    public ListView I;
    public boolean E;
    public boolean F;
    public boolean G;

    public boolean e() {
        return false;
    }

    public static class Scroller {
        public float d;
        public long e;
        public long f;
        public long g;
        public float h;
        public int i;

        public float a(long time) {
            return 0f;
        }
    }
}
