// Stand-in for a renamed AppCompat internal (a menu builder callback), used only by app.delegate.TargetDelegate's library cases.
package menu;

import android.view.MenuItem;

public interface MenuCallback {
    boolean onMenuItemActionExpand(MenuBuilder menu, MenuItem item);

    void onMenuClosed(MenuBuilder menu);
}
