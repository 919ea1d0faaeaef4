package dialogs;

import android.content.Context;

import androidx.nemosofts.material.ProgressDialog;

/**
 * Loading dialog shown while a saved user's login or playlist load runs.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
    }
}
