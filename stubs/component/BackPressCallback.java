// Stand-in for a renamed AndroidX activity internal (the lifecycle observer of the back-press dispatcher), used only by DispatchRunnable's library case 10.
package component;

import androidx.fragment.app.m0_2;
import androidx.lifecycle.LifecycleObserver;

public class BackPressCallback implements LifecycleObserver {
    public BackPressCallback(int kind, BackPressHandler handler, m0_2 activity) {
    }
}
