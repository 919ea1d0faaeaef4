// Stand-in for a renamed internal of Firebase In-App Messaging display (a message's view binding), used only by app.ui.callbacks.TaskRunnable's library case 6.
package j9;

import android.view.View;

public class a_2 {
    public Config a() {
        return null;
    }

    public View b() {
        return null;
    }

    public View e() {
        return null;
    }

    public static class Config {
        public Integer e;
        public Integer f;
        public Integer g;
        public Integer h;
        public boolean j;
    }
}
