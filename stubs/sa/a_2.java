// Stand-in for the OneSignal SDK (not served): push is not set up, so these do nothing.
package sa;

import permissions.PermissionCallback;

/**
 * The answer to a notification permission request.
 */
public final class a_2 extends PermissionCallback {
}
