// Stand-in for a renamed AppCompat internal (a sub-menu builder), used only by app.delegate.TargetDelegate's library cases.
package menu;

public class NestedMenu extends MenuBuilder {
    public MenuBuilder parent;
}
