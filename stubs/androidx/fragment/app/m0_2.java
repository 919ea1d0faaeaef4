// Stand-in for a renamed AndroidX activity internal (an activity with a lifecycle), used only by DispatchRunnable's library case 10.
package androidx.fragment.app;

import androidx.lifecycle.Lifecycle;

public class m0_2 {
    public Lifecycle getLifecycle() {
        return null;
    }
}
