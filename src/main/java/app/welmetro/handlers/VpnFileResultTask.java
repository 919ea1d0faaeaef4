/*
 * Shows one toast on OpenVPNActivity for the outcome of adding a VPN file, picked by mode: 0 for
 * success, 1 for an invalid file, and any other value for a fetch error.
 */
package app.welmetro.handlers;

import androidx.nemosofts.material.Toasty;

import com.gecko.player.R;

import lantevik.welmetro.activity.OpenVPNActivity;

public final class VpnFileResultTask implements Runnable {
    public final int mode;
    public final OpenVPNActivity activity;

    public VpnFileResultTask(OpenVPNActivity openVPNActivity, int mode) {
        this.mode = mode;
        this.activity = openVPNActivity;
    }

    @Override
    public final void run() {
        OpenVPNActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                Toasty.makeText(activity, activity.getString(R.string.added_success), 1);
                return;
            case 1:
                Toasty.makeText(activity, activity.getString(R.string.err_file_invalid), 0);
                return;
            default:
                // The error case uses the Toasty overload that takes Boolean.TRUE before the
                // message. The other two cases pass only the message and a final int.
                Toasty.makeText(activity, Boolean.TRUE, activity.getString(R.string.err_fetching_vpn_file), 0);
                return;
        }
    }
}
