/*
 * Writes the general settings form into preferences when save is clicked, then shows a progress
 * indicator and schedules a DelayedTask in mode 10 after 500 ms. The agent name, splash audio,
 * auto start and both limits are saved on every click. The EPG autoplay flag is saved only when
 * the login type is not playlist. The limits come from activity fields that SettingLimitListener
 * sets, not from views.
 */
package app.welmetro.handlers;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.gecko.player.R;

import prefs.PrefManager;
import lantevik.welmetro.activity.SettingGeneralActivity;

public final class SettingSaveClickListener implements View.OnClickListener {
    public final SettingGeneralActivity activity;
    public final EditText agentNameInput;
    public final CheckBox autoplayEpgCheck;
    public final CheckBox categoriesOrderCheck;
    public final CheckBox splashAudioCheck;
    public final CheckBox autoStartCheck;

    public SettingSaveClickListener(SettingGeneralActivity activity, EditText agentNameInput,
                                    CheckBox autoplayEpgCheck, CheckBox categoriesOrderCheck,
                                    CheckBox splashAudioCheck, CheckBox autoStartCheck) {
        this.activity = activity;
        this.agentNameInput = agentNameInput;
        this.autoplayEpgCheck = autoplayEpgCheck;
        this.categoriesOrderCheck = categoriesOrderCheck;
        this.splashAudioCheck = splashAudioCheck;
        this.autoStartCheck = autoStartCheck;
    }

    @Override
    public final void onClick(View view) {
        SettingGeneralActivity activity = this.activity;
        PrefManager prefManager = activity.prefs;
        // The text is saved as typed, including an empty string; it is not trimmed or checked.
        String agentName = this.agentNameInput.getText().toString();
        SharedPreferences.Editor editor = prefManager.editor;
        editor.putString("agent_name", agentName);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the click handler does not block.
        editor.apply();
        // For playlist logins the checkbox is ignored, and the stored is_autoplay_epg keeps its
        // previous value.
        if (!activity.prefs.getLoginType().equals("playlist")) {
            PrefManager epgPrefs = activity.prefs;
            boolean autoplayEpg = this.autoplayEpgCheck.isChecked();
            SharedPreferences.Editor epgEditor = epgPrefs.editor;
            epgEditor.putBoolean("is_autoplay_epg", autoplayEpg);
            epgEditor.apply();
        }
        // This flag goes through categoryHelper, while every other value here goes through
        // the editor of prefs.
        activity.categoryHelper.setBoolean("is_categories_order", this.categoriesOrderCheck.isChecked());
        PrefManager audioPrefs = activity.prefs;
        boolean splashAudio = this.splashAudioCheck.isChecked();
        SharedPreferences.Editor audioEditor = audioPrefs.editor;
        audioEditor.putBoolean("splash_audio", splashAudio);
        audioEditor.apply();
        PrefManager startPrefs = activity.prefs;
        boolean autoStart = this.autoStartCheck.isChecked();
        SharedPreferences.Editor startEditor = startPrefs.editor;
        startEditor.putBoolean("auto_start", autoStart);
        startEditor.apply();
        PrefManager limitPrefs = activity.prefs;
        int liveLimit = activity.liveLimit;
        int movieLimit = activity.movieLimit;
        SharedPreferences.Editor limitEditor = limitPrefs.editor;
        limitEditor.putInt("live_limit", liveLimit);
        limitEditor.putInt("movie_limit", movieLimit);
        limitEditor.apply();
        // Swapping the save label for the progress bar gives feedback during the 500 ms before the
        // delayed task runs on this thread's Looper.
        activity.findViewById(R.id.tv_save).setVisibility(View.GONE);
        activity.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
        new Handler().postDelayed(new DelayedTask(activity, 10), 500L);
    }
}
