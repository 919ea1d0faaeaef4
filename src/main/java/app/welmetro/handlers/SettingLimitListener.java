/*
 * Receives a new limit on the general settings screen, shows it in a toast and stores it in the
 * activity. Mode 0 sets liveLimit; any other mode sets movieLimit.
 */
package app.welmetro.handlers;

import androidx.nemosofts.material.Toasty;

import app.helpers.LimitListener;
import lantevik.welmetro.activity.SettingGeneralActivity;

public final class SettingLimitListener implements LimitListener {
    public final int mode;
    public final SettingGeneralActivity activity;

    public SettingLimitListener(SettingGeneralActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onLimitChanged(int limit) {
        switch (mode) {
            case 0:
                Toasty.makeText(activity, "Changed limit (" + limit + ")", 1);
                // Only the field changes here. Nothing reaches preferences until
                // SettingSaveClickListener copies liveLimit and movieLimit into them on save.
                activity.liveLimit = limit;
                activity.updateLimitTexts();
                return;
            default:
                Toasty.makeText(activity, "Changed limit (" + limit + ")", 1);
                activity.movieLimit = limit;
                activity.updateLimitTexts();
                return;
        }
    }
}
