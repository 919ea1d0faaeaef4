package app.welmetro.handlers;

import android.view.View;

import lantevik.welmetro.activity.SettingPlayerActivity;

/**
 * Kind 0 closes the screen, 1 picks hardware decoding and any other value software decoding; the
 * choice is stored by the save button.
 */
public final class PlayerClickListener implements View.OnClickListener {

    public final SettingPlayerActivity activity;
    public final int kind;

    public PlayerClickListener(SettingPlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0 -> activity.finish();
            case 1 -> activity.hardwareDecoding = true;
            default -> activity.hardwareDecoding = false;
        }
    }
}
