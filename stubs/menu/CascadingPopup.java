// Stand-in for a renamed AppCompat internal (the cascading menu popup), used only by app.delegate.TargetDelegate's library cases.
package menu;

import android.os.Handler;

import java.util.List;

public class CascadingPopup {
    public Handler hoverHandler;
    public List showingMenus;
}
