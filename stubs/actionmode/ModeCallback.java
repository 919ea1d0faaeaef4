// Stand-in for a renamed AppCompat internal (ActionMode.Callback), used only by app.core.MultiRoleHolder's library cases.
package actionmode;

import android.view.Menu;
import android.view.MenuItem;

public interface ModeCallback {
    boolean wrapActionMode(CompatActionMode mode, Menu menu);

    boolean onPrepareActionMode(CompatActionMode mode, Menu menu);

    boolean onActionItemClicked(CompatActionMode mode, MenuItem item);

    void onDestroyActionMode(CompatActionMode mode);
}
