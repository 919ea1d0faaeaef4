// Stand-in for AppCompat's MenuItemWrapperICS under a renamed name (hands on to it), used only by app.core.MultiRoleHolder's library cases.
package menus;

import android.content.Context;
import androidx.appcompat.view.menu.MenuItemWrapperICS;

public class MenuItemWrapper extends MenuItemWrapperICS {
    public MenuItemWrapper(Context context, menuitems.CompatMenuItem item) {
        super(context, item);
    }
}
