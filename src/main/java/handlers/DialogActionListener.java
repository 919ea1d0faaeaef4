package handlers;

import android.content.DialogInterface;

import lantevik.welmetro.activity.LauncherActivity;

/**
 * Buttons of the start screen's error dialog: kind 0 exits the app, kind 1 runs the server check
 * again.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {

    public final LauncherActivity activity;
    public final int kind;

    public DialogActionListener(LauncherActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (kind == 0) {
            activity.finish();
        } else {
            activity.checkServer();
        }
    }
}
