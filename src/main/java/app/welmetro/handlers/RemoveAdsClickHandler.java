/*
 * Handles the remove-ads screen's buttons by action index. Action 0 closes the screen. Action 1
 * opens the payment URL in an external viewer. Any other value starts an AdFreeTask, shows a
 * loading view and schedules a DelayedTask.
 */
package app.welmetro.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.utils.NetworkUtils;

import com.gecko.player.R;

import app.loader.AdFreeTask;
import lantevik.welmetro.activity.RemoveAdsActivity;

public final class RemoveAdsClickHandler implements View.OnClickListener {
    public final RemoveAdsActivity activity;
    public final int action;

    public RemoveAdsClickHandler(RemoveAdsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        final RemoveAdsActivity activity = this.activity;
        switch (action) {
            case 0: /* close */
                activity.finish();
                break;
            case 1: /* openPaymentLink */
                // Any failure to parse the URL or to start a viewer for it shows a
                // server-not-connected toast instead of propagating.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getPaymentUrl()));
                    activity.startActivity(intent);
                }catch (Exception e) {
                    Toast.makeText(activity, R.string.err_server_not_connected, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                // Without a connection only a toast is shown. Otherwise the loading view appears,
                // the task starts, and a DelayedTask with action 6 is posted on the loading view
                // to run after 3.5 s, whenever the task itself finishes.
                if (!NetworkUtils.isConnected(activity)) {
                    Toast.makeText(activity, R.string.err_internet_not_connected, Toast.LENGTH_SHORT).show();
                } else {
                    activity.loadingView.setVisibility(View.VISIBLE);
                    new AdFreeTask(activity).execute();

                    activity.loadingView.postDelayed(new DelayedTask(activity, 6), 3500L);
                }
                break;
        }
    }


}
