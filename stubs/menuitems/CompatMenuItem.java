// Stand-in for AndroidX core's SupportMenuItem under a renamed name, used only by app.core.MultiRoleHolder's library cases.
package menuitems;

import androidx.core.internal.view.SupportMenuItem;

public interface CompatMenuItem extends SupportMenuItem {
}
