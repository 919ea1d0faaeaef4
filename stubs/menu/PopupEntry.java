// Stand-in for a renamed AppCompat internal (a shown cascading menu), used only by app.delegate.TargetDelegate's library cases.
package menu;

public class PopupEntry {
    public MenuBuilder menu;
}
