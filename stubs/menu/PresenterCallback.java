// Stand-in for a renamed AppCompat internal (a menu presenter callback), used only by app.delegate.TargetDelegate's library cases.
package menu;

public interface PresenterCallback {
    boolean delegateItemSelected(MenuBuilder menu);

    void onItemCollapsed(MenuBuilder menu, boolean allMenusAreClosing);
}
