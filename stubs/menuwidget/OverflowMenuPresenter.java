// Stand-in for a renamed AppCompat internal (the action menu presenter), used only by app.delegate.TargetDelegate's library cases.
package menuwidget;

import menu.MenuBuilder;
import menu.PresenterCallback;

public class OverflowMenuPresenter {
    public MenuBuilder menu;
    public PresenterCallback callback;

    public boolean isOverflowShowing() {
        return false;
    }
}
