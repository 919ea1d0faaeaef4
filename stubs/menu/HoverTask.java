// Stand-in for a renamed AppCompat internal (the delayed submenu opening), used only by app.delegate.TargetDelegate's library cases.
package menu;

import app.delegate.TargetDelegate;

public class HoverTask implements Runnable {
    public HoverTask(TargetDelegate listener, PopupEntry next, MenuItemEntry item, MenuBuilder menu, int kind) {
    }

    @Override
    public void run() {
    }
}
