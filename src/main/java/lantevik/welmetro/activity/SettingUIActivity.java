/*
 * Fills the form from the shared preferences: eight checkboxes, each defaulting to checked, and a
 * seek bar for the blur radius that defaults to 5. The blur value is mirrored into blurRadius as
 * the bar moves. The checkbox states stay in the views themselves, and those views are handed to
 * SettingSaveListener together with this activity when save is pressed.
 */
package lantevik.welmetro.activity;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.SeekBar;

import androidx.core.view.ViewCompat;

import com.bumptech.glide.c_2;
import com.gecko.player.R;

import app.welmetro.handlers.BaseLayoutActivity;
import app.welmetro.handlers.InsetsPaddingListener;
import app.welmetro.handlers.SettingSaveListener;

import edge.EdgeToEdgeHelper;

import prefs.PrefManager;

import theme.ThemeUtils;

/**
 * Interface settings: card titles, download and cast buttons, loading shimmers, player subtitle
 * and VR buttons, snowfall, and the blur of detail backgrounds. SettingSaveListener stores them.
 */
public class SettingUIActivity extends BaseLayoutActivity {

    /**
     * Set in onCreate and null before it.
     */
    public PrefManager prefs;
    /**
     * The unsaved blur value; it starts at the stored "blur_radius" (5 if absent) and then follows
     * the seek bar.
     */
    public int blurRadius;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_setting_ui;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(35));
        c_2.E(this);
        c_2.F(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));
        findViewById(R.id.iv_back_page).setOnClickListener(view -> finish());

        prefs = new PrefManager(this);
        SharedPreferences sp = prefs.sharedPreferences;
        // A missing key counts as true, so every one of these options starts enabled on a first
        // run.
        CheckBox cardTitle = check(R.id.cb_card_title, sp.getBoolean("ui_card_title", true));
        CheckBox showDownload = check(R.id.cb_download, sp.getBoolean("ui_download", true));
        CheckBox showCast = check(R.id.cb_cast, sp.getBoolean("ui_cast", true));
        CheckBox homeLoading = check(R.id.cb_shimmer_home, sp.getBoolean("shimmer_home", true));
        CheckBox detailsLoading = check(R.id.cb_shimmer_details, sp.getBoolean("shimmer_details", true));
        CheckBox playerSubtitle = check(R.id.cb_player_subtitle, sp.getBoolean("ui_player_subtitle", true));
        CheckBox playerVR = check(R.id.cb_player_vr, sp.getBoolean("ui_player_vr", true));
        CheckBox snowfall = check(R.id.cb_snow_fall, sp.getBoolean("switch_snow_fall", true));

        blurRadius = sp.getInt("blur_radius", 5);
        SeekBar blur = findViewById(R.id.sb_blur);
        // setProgress runs before the listener is attached, so it causes no callback; blurRadius
        // already holds the same value.
        blur.setProgress(blurRadius);
        blur.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every change updates the pending radius, whether it comes from touch or from
                // code; fromUser is ignored.
                blurRadius = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // The eight boxes are passed in a fixed order that the listener's constructor relies on;
        // the blur value reaches it only through this activity, passed first.
        findViewById(R.id.ll_btn_save).setOnClickListener(new SettingSaveListener(this, cardTitle, showDownload,
                showCast, homeLoading, detailsLoading, playerSubtitle, playerVR, snowfall));
    }

    /**
     * Finds a checkbox by id, sets its state and returns it, so each preset takes one line; if the
     * id names some other view type, the assignment fails with a ClassCastException.
     */
    public final CheckBox check(int id, boolean checked) {
        CheckBox box = findViewById(id);
        box.setChecked(checked);
        return box;
    }
}
