/*
 * Handles clicks on the format settings screen: mode 0 closes it, and the other modes record a
 * choice in selectedFormat.
 */
package app.welmetro.handlers;

import android.view.View;

import lantevik.welmetro.activity.SettingFormatActivity;

public final class FormatOptionClickListener implements View.OnClickListener {

    public final int mode;
    public final SettingFormatActivity activity;

    public FormatOptionClickListener(SettingFormatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0 -> {
                activity.finish();
            }
            case 1 -> {
                // Modes 1, 2 and 3 map to formats 0, 1 and 2. Any other mode, including a negative
                // one, also lands on 2.
                activity.selectedFormat = 0;
            }
            case 2 -> {
                activity.selectedFormat = 1;
            }
            default -> {
                activity.selectedFormat = 2;
            }
        }
    }
}
