// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskDispatcher; members are placeholders.
package androidx.fragment.app;

import android.view.ViewGroup;

public class n_2 {
    public ViewGroup a;
}
