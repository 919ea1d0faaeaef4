// Stand-in for AppCompat's MenuWrapperICS under a renamed name (hands on to it), used only by app.core.MultiRoleHolder's library cases.
package menus;

import android.content.Context;
import androidx.appcompat.view.menu.MenuWrapperICS;

public class MenuWrapper extends MenuWrapperICS {
    public MenuWrapper(Context context, CompatMenu menu) {
        super(context, menu);
    }
}
