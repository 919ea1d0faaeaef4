// Stand-in for AppCompat's SupportActionModeWrapper under a renamed name (hands on to it), used only by app.core.MultiRoleHolder's library cases.
package actionmode;

import android.content.Context;
import androidx.appcompat.view.SupportActionModeWrapper;

public class FrameworkActionModeWrapper extends SupportActionModeWrapper {
    public CompatActionMode wrappedMode;

    public FrameworkActionModeWrapper(Context context, CompatActionMode mode) {
        super(context, mode);
        this.wrappedMode = mode;
    }
}
