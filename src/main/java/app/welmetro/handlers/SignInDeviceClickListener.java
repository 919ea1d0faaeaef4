/*
 * Click handler for the device sign-in screen: kind 0 goes back, 1 opens SelectPlayerActivity, and
 * any other kind opens OpenVPNProfileActivity.
 */
package app.welmetro.handlers;

import android.content.Intent;
import android.view.View;

import lantevik.welmetro.activity.OpenVPNProfileActivity;
import lantevik.welmetro.activity.SelectPlayerActivity;
import lantevik.welmetro.activity.SignInDeviceActivity;

public final class SignInDeviceClickListener implements View.OnClickListener {
    public final int kind;
    public final SignInDeviceActivity activity;

    public SignInDeviceClickListener(SignInDeviceActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Back goes through the dispatcher, so any registered back callbacks run instead
                // of a plain finish.
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                Intent intent = new Intent(activity, SelectPlayerActivity.class);
                // Both forward routes set CLEAR_TOP, pass an empty "from" extra and finish this
                // screen, so it is no longer on the back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from", "");
                activity.startActivity(intent);
                activity.finish();
                return;
            default:
                Intent intent2 = new Intent(activity, OpenVPNProfileActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent2.putExtra("from", "");
                activity.startActivity(intent2);
                activity.finish();
        }
    }
}
