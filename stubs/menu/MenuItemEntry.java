// Stand-in for a renamed AppCompat internal (a menu item), used only by app.delegate.TargetDelegate's library cases.
package menu;

public class MenuItemEntry {
}
