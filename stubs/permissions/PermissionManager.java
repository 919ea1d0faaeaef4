// Stand-in for the OneSignal notification-permission manager (OneSignal not served): a request does nothing.
package permissions;

public class PermissionManager {

    private static final PermissionManager INSTANCE = new PermissionManager();

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    public void requestPermission(boolean fallbackToSettings, PermissionCallback callback) {
    }
}
