// Stand-in for the OneSignal SDK (not served): push is not set up, so these do nothing.
package sa;

import kotlin.Lazy;
import kotlin.LazyKt;

import permissions.PermissionManager;

/**
 * The SDK's static front: a holds the entry object, a() gives the notification permission
 * manager.
 */
public final class e_2 {
    public static final Lazy<b_2> a = LazyKt.lazy(b_2::new);

    private e_2() {
    }

    public static PermissionManager a() {
        return PermissionManager.getInstance();
    }
}
