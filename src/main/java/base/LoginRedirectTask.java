package base;

import android.content.Intent;

import lantevik.welmetro.activity.DialogActivity;
import lantevik.welmetro.activity.SingleStreamActivity;

/**
 * Delayed step of DialogActivity's routing. Code 0 (login type "single_stream") opens the saved
 * single streams; code 1 opens the login picker.
 */
public final class LoginRedirectTask implements Runnable {

    public final DialogActivity activity;
    public final int code;

    public LoginRedirectTask(DialogActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void run() {
        if (code == 0) {
            Intent intent = new Intent(activity, SingleStreamActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finish();
            return;
        }
        DialogActivity.openSelectPlayer(activity);
    }
}
