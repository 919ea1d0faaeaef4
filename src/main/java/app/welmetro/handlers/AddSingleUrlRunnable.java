/*
 * Posts follow-up work for the add-single-URL screen, chosen by the action given at construction.
 * Action 0 swaps the progress indicator back to the add icon. Any other value stores the
 * single-stream login type, opens SingleStreamActivity and closes this screen.
 */
package app.welmetro.handlers;

import android.content.Intent;
import android.view.View;

import androidx.nemosofts.utils.DeviceUtils;

import com.gecko.player.R;

import lantevik.welmetro.activity.AddSingleURLActivity;
import lantevik.welmetro.activity.SingleStreamActivity;

public final class AddSingleUrlRunnable implements Runnable {
    public final AddSingleURLActivity activity;
    public final int action;

    public AddSingleUrlRunnable(AddSingleURLActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
    @Override
    public final void run() {
        final AddSingleURLActivity activity = this.activity;
        switch (action) {
            case 0: /* restore add button */
                // The finishing check keeps a delayed run from touching the views of a screen that
                // is closing; on a TV box focus returns to the add button so the remote can reach
                // it again.
                if (!activity.isFinishing()) {
                    activity.findViewById(R.id.iv_add).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.pb_add).setVisibility(View.GONE);
                    if(DeviceUtils.isTvBox(activity)){
                        activity.findViewById(R.id.ll_btn_add).requestFocus();
                    }

                }
                break;
            default: /* openPlayer */
                // This matches the click handler's default branch, so reaching the player from a
                // posted task or from a click leaves the same login type stored.
                activity.preferenceHelper.setLoginType("single_stream");
                activity.startActivity(new Intent(activity, SingleStreamActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                activity.finish();
                break;
        }
    }


}
