// Stand-in for AndroidX core's SupportMenu under a renamed name, used only by app.core.MultiRoleHolder's library cases.
package menus;

import androidx.core.internal.view.SupportMenu;

public interface CompatMenu extends SupportMenu {
}
