/*
 * Click listener for the automation settings screen: kind 0 closes it and any other kind opens a
 * dialog for choosing the reload interval in hours.
 */
package app.welmetro.handlers;

import android.view.View;

import com.gecko.player.R;

import java.util.ArrayList;

import androidx.media3.decoder.mpegh.ScreenCallbacks;
import model.RadioOption;
import util.ActivityUtils;
import lantevik.welmetro.activity.SettingAutomationActivity;

public final class SettingAutomationClickListener implements View.OnClickListener {

    public final int kind;
    public final SettingAutomationActivity activity;

    public SettingAutomationClickListener(SettingAutomationActivity settingAutomationActivity, int i) {
        this.kind = i;
        this.activity = settingAutomationActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        SettingAutomationActivity settingAutomationActivity = this.activity;
        switch (kind) {
            case 0: {
                int code = SettingAutomationActivity.defaultCode;
                settingAutomationActivity.finish();
                return;
            }
            default: {
                // Reload interval choices, in hours
                ArrayList arrayList = new ArrayList();
                // Each option pairs an int value with its label; the values are 1, 3, 4, 5, 7 and
                // 10, so 2, 6, 8 and 9 hours are not offered.
                arrayList.add(new RadioOption(1, "1 Hours"));
                arrayList.add(new RadioOption(3, "3 Hours"));
                arrayList.add(new RadioOption(4, "4 Hours"));
                arrayList.add(new RadioOption(5, "5 Hours"));
                arrayList.add(new RadioOption(7, "7 Hours"));
                arrayList.add(new RadioOption(10, "10 Hours"));
                // The current choice comes from the "add_data" preference, which reads as 5 when
                // never set, so a fresh install passes 5, the value of the "5 Hours" option; a
                // ScreenCallbacks of kind 26 is passed as the dialog's listener.
                ActivityUtils.showRadioDialog(settingAutomationActivity, arrayList, settingAutomationActivity.prefs.preferences.getInt("add_data", 5), settingAutomationActivity.getString(R.string.select_reload_hours), new ScreenCallbacks(settingAutomationActivity, 26));
                return;
            }
        }
    }
}
