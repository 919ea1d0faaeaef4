// Stand-in for AppCompat's ActionMode under a renamed name, used only by app.core.MultiRoleHolder's library cases.
package actionmode;

import androidx.appcompat.view.ActionMode;

public abstract class CompatActionMode extends ActionMode {
}
