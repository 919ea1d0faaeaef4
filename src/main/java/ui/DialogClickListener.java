package ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import lantevik.welmetro.activity.DialogActivity;

import util.ActivityUtils;

/**
 * Buttons of DialogActivity's blocking gates. Codes 0 to 5 (close and cancel of the developer, vpn
 * and maintenance gates) close the dialog and leave the app; 6 ("do it now" on the upgrade gate)
 * opens the app's store page.
 */
public final class DialogClickListener implements View.OnClickListener {

    public final DialogActivity activity;
    public final int code;

    public DialogClickListener(DialogActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        if (code == 6) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity.getPackageName())));
            } catch (ActivityNotFoundException e) {
                // No store client is installed; the gate stays open.
            }
            return;
        }
        ActivityUtils.dismissDialog();
        activity.finish();
    }
}
