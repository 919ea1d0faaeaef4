/*
 * Handles clicks on the multi-screen settings screen. Mode 0 closes the activity. Any other mode
 * opens a selection dialog through ActivityUtils, passing a VersionStoreFacade built from the
 * activity and 29.
 */
package app.welmetro.handlers;

import android.app.Activity;
import android.view.View;

import util.ActivityUtils;
import app.version.VersionStoreFacade;
import lantevik.welmetro.activity.SettingMultiScreenActivity;

public final class MultiScreenClickListener implements View.OnClickListener {
    /**
     * Only 0 is tested; every other value opens the dialog.
     */
    public final int mode;
    public final SettingMultiScreenActivity activity;

    public MultiScreenClickListener(SettingMultiScreenActivity settingMultiScreenActivity, int i10) {
        this.mode = i10;
        this.activity = settingMultiScreenActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        switch (mode) {
            case 0:
                activity.finish();
                return;
            default:
                ActivityUtils.showSelectionDialog(activity, new VersionStoreFacade(activity, 29));
                return;
        }
    }
}
