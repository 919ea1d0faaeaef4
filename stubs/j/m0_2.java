// Stand-in for a renamed library internal (not served under this name), used only by library cases of ForwardingHandler, TaskRunnable; members are placeholders.
package j;

import android.view.Menu;
import android.view.Window;

public class m0_2 {
    public Bar a;
    public Window.Callback b;

    public Menu t() { return null; }

    public static class Bar {
        public Panel a;
    }

    public static class Panel {
        public boolean o() { return false; }
    }
}
