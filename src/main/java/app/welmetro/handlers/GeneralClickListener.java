package app.welmetro.handlers;

import android.view.View;

import util.ActivityUtils;

import lantevik.welmetro.activity.SettingGeneralActivity;

/**
 * Kind 0 closes the screen, 1 asks for the recent movies limit and any other value for the recent
 * live limit; SettingLimitListener keeps the answer until save.
 */
public final class GeneralClickListener implements View.OnClickListener {

    public final SettingGeneralActivity activity;
    public final int kind;

    public GeneralClickListener(SettingGeneralActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0 -> activity.finish();
            case 1 -> ActivityUtils.showLimitDialog(activity, activity.movieLimit, new SettingLimitListener(activity, 1));
            default -> ActivityUtils.showLimitDialog(activity, activity.liveLimit, new SettingLimitListener(activity, 0));
        }
    }
}
