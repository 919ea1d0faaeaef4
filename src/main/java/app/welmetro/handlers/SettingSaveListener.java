/*
 * Saves a settings screen's checkbox choices and blur radius to preferences when the save button
 * is clicked. It swaps the save label for a progress bar and writes the values in five batches,
 * each ended by apply. It then sets a flag that a restart is needed and, half a second later, runs
 * a DelayedTask on the activity.
 */
package app.welmetro.handlers;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;

import com.gecko.player.R;

import config.AppConfig;
import lantevik.welmetro.activity.SettingUIActivity;

public final class SettingSaveListener implements View.OnClickListener {

    public final SettingUIActivity activity;
    /**
     * The checkboxes are read at click time, so their state at that moment is what gets saved.
     */
    public final CheckBox cardTitle;
    public final CheckBox showDownload;
    public final CheckBox showCast;
    public final CheckBox homeLoading;
    public final CheckBox detailsLoading;
    public final CheckBox playerSubtitle;
    public final CheckBox playerVR;
    public final CheckBox snowfall;

    public SettingSaveListener(SettingUIActivity activity, CheckBox cardTitle, CheckBox showDownload, CheckBox showCast, CheckBox homeLoading, CheckBox detailsLoading, CheckBox playerSubtitle, CheckBox playerVR, CheckBox snowfall) {
        this.activity = activity;
        this.cardTitle = cardTitle;
        this.showDownload = showDownload;
        this.showCast = showCast;
        this.homeLoading = homeLoading;
        this.detailsLoading = detailsLoading;
        this.playerSubtitle = playerSubtitle;
        this.playerVR = playerVR;
        this.snowfall = snowfall;
    }

    @Override
    public final void onClick(View v) {
        SettingUIActivity activity = this.activity;
        activity.findViewById(R.id.tv_save).setVisibility(View.GONE);
        activity.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);

        // Each batch fetches activity.prefs.editor again and ends with apply, which updates the
        // in-memory preferences at once and writes to disk in the background.
        SharedPreferences.Editor editor = activity.prefs.editor;
        editor.putBoolean("ui_card_title", cardTitle.isChecked());
        editor.putBoolean("ui_download", showDownload.isChecked());
        editor.putBoolean("ui_cast", showCast.isChecked());
        editor.apply();

        editor = activity.prefs.editor;
        editor.putBoolean("shimmer_home", homeLoading.isChecked());
        editor.putBoolean("shimmer_details", detailsLoading.isChecked());
        editor.apply();

        editor = activity.prefs.editor;
        editor.putBoolean("ui_player_subtitle", playerSubtitle.isChecked());
        editor.putBoolean("ui_player_vr", playerVR.isChecked());
        editor.apply();

        editor = activity.prefs.editor;
        editor.putBoolean("switch_snow_fall", snowfall.isChecked());
        editor.apply();

        editor = activity.prefs.editor;
        // blurRadius comes from the activity's field rather than from a checkbox.
        editor.putInt("blur_radius", activity.blurRadius);
        editor.apply();

        // This static flag is set on every save, whether or not any value changed.
        AppConfig.restartRequired = true;

        // new Handler() with no looper binds to the calling thread's looper, which is the main one
        // in a click handler, so the task runs there 500 ms later.
        new Handler().postDelayed(new DelayedTask(activity, 15), 500);
    }
}
