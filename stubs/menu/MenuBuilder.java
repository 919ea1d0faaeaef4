// Stand-in for a renamed AppCompat internal (a menu builder), used only by app.delegate.TargetDelegate's library cases.
package menu;

public class MenuBuilder {
    public MenuBuilder getRoot() {
        return null;
    }

    public void close(boolean allMenusAreClosing) {
    }
}
