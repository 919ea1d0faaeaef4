// Stand-in for the menu internals of AppCompat's Toolbar from 1.4 on (its menu view, menu host and menu callback; the served AppCompat 1.3.1 has none of them), used only by app.delegate.TargetDelegate's library cases.
package menuwidget;

import menu.MenuCallback;

public class Toolbar {
    public MenuView s;
    public MenuHost b0;
    public MenuCallback j0;

    public static class MenuView {
        public OverflowMenuPresenter L;
    }

    public static class MenuHost {
        public Object b;
    }
}
