package app.welmetro.handlers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import lantevik.welmetro.activity.RadioActivity;

public final class PhoneStateReceiver extends BroadcastReceiver {
    public final int kind;
    public final RadioActivity activity;

    public PhoneStateReceiver(RadioActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (kind) {
            // Kind 0 pauses playback on off-hook or ringing while isPlaying() holds; idle is
            // ignored. A missing state extra throws and is swallowed.
            case 0: {
                String stringExtra = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
                try {
                    if (activity.player.isPlaying()) {
                        if (!stringExtra.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                            if (stringExtra.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                                activity.player.setPlayWhenReady(false);
                            }
                        } else {
                            activity.player.setPlayWhenReady(false);
                        }
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
            // Other kinds pause whenever isPlaying() holds. Every exception is swallowed so the
            // receiver never propagates a failure.
            default: {
                try {
                    if (activity.player.isPlaying()) {
                        activity.pausePlayer();
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
        }
    }
}
