// Stand-in for the OneSignal permission callback (OneSignal not served): never called.
package permissions;

public class PermissionCallback {
}
