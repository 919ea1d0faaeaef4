// Stand-in for a renamed AppCompat internal (a menu item hover listener), used only by app.delegate.TargetDelegate's library cases.
package menuwidget;

import android.view.MenuItem;

import menu.MenuBuilder;
import menu.MenuItemEntry;

public interface MenuHoverListener {
    void onMenuItemAction(MenuBuilder menu, MenuItem item);

    void scheduleShowSubmenu(MenuBuilder menu, MenuItemEntry item);
}
