// Stand-in for the maker's androidx.nemosofts library (not served): messages as plain Android toasts.
package androidx.nemosofts.material;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

/**
 * Short messages. The type (0 error, 1 success, 2 warning, 3 info) and the style flag pick the
 * look in the maker's library; here each shows as a plain short toast.
 */
public final class Toasty {

    private Toasty() {
    }

    public static void makeText(Context context, String message, int type) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void makeText(Context context, boolean styled, String message, int type) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a dialog for the activity it belongs to.
     */
    public static void show(Activity activity, Dialog dialog) {
        dialog.show();
    }
}
