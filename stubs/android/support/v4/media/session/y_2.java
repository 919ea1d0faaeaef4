// Stand-in for a shrunk class of the support media-session package: only the API-level helpers the player screens call.
package android.support.v4.media.session;

import android.app.AppOpsManager;
import android.os.Build;
import android.view.Window;

import androidx.annotation.RequiresApi;

public final class y_2 {

    /**
     * Mode of the picture-in-picture app op for the given app, without throwing.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    public static int a(AppOpsManager appOpsManager, int uid, String packageName) {
        return appOpsManager.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, uid, packageName);
    }

    /**
     * Drawn edge to edge, the player keeps the navigation bar free of the system's contrast scrim.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    public static void D(Window window) {
        window.setNavigationBarContrastEnforced(false);
    }
}
