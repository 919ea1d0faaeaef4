/*
 * Shows a landscape settings screen for automatic updates: three checkboxes for live, movies and
 * series, plus an hours value, all loaded from shared preferences in onCreate. The back button and
 * the auto-update row get SettingAutomationClickListener with codes 0 and 1. The save row gets
 * ActionClickListener with the three checkboxes. The fields autoUpdateText, addDataHours and prefs
 * are public, so objects given this activity can read or change them. In onKeyDown, the Back key
 * closes the screen and the Home key hands off to ThemeUtils.goHome.
 */
package lantevik.welmetro.activity;

import androidx.core.view.ViewCompat;
import edge.EdgeToEdgeHelper;
import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.nemosofts.utils.DeviceUtils;

import com.bumptech.glide.c_2;
import com.gecko.player.R;


import app.welmetro.handlers.BaseLayoutActivity;
import app.welmetro.handlers.SettingAutomationClickListener;
import app.welmetro.handlers.ActionClickListener;
import app.welmetro.handlers.InsetsPaddingListener;

import prefs.PrefManager;

import theme.ThemeUtils;


public class SettingAutomationActivity extends BaseLayoutActivity {
    /**
     * Zero; read before each button action.
     */
    public static final int defaultCode = 0;
    public TextView autoUpdateText;
    /**
     * Holds the hours loaded from "add_data" and shown as "<n> Hours". It stays 0 until onCreate
     * assigns it.
     */
    public int addDataHours = 0;

    public PrefManager prefs;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_setting_automation;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Landscape is requested before the base class's onCreate runs.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(21));
        c_2.E(this);
        c_2.F(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));

        findViewById(R.id.iv_back_page).setOnClickListener(new SettingAutomationClickListener(this, 0));
		// On TV boxes the on-screen back button is hidden, and the Back key handled in onKeyDown
		// closes the screen instead.
		if (DeviceUtils.isTvBox(this)) {
			findViewById(R.id.iv_back_page).setVisibility(View.GONE);
		}

		prefs = new PrefManager(this);
        autoUpdateText = findViewById(R.id.tv_auto_update);

        @SuppressLint("UseSwitchCompatOrMaterialCode") CheckBox cbAutoUpdateLive = findViewById(R.id.cbox_auto_update_live);
        // Each missing flag defaults to true, so on first run all three auto-update categories
        // start checked.
        cbAutoUpdateLive.setChecked(prefs.sharedPreferences.getBoolean("auto_update_live", true));
        @SuppressLint("UseSwitchCompatOrMaterialCode") CheckBox cbAutoUpdateMovies = findViewById(R.id.cbox_auto_update_movies);
        cbAutoUpdateMovies.setChecked(prefs.sharedPreferences.getBoolean("auto_update_movies", true));
        @SuppressLint("UseSwitchCompatOrMaterialCode") CheckBox cbAutoUpdateSeries = findViewById(R.id.cbox_auto_update_series);
        cbAutoUpdateSeries.setChecked(prefs.sharedPreferences.getBoolean("auto_update_series", true));

        // Falls back to 5 when nothing is stored, so a fresh install shows "5 Hours".
        addDataHours = prefs.sharedPreferences.getInt("add_data", 5);

        findViewById(R.id.ll_auto_update).setOnClickListener(new SettingAutomationClickListener(this, 1));
        // The save listener receives the three checkbox views themselves along with the activity
        // and 0. After this point the flags are not re-read from preferences.
        findViewById(R.id.ll_btn_save).setOnClickListener(new ActionClickListener(
                this,
                cbAutoUpdateLive,
                cbAutoUpdateMovies,
                cbAutoUpdateSeries,
                0
        ));

        // The label is built by concatenation with a fixed " Hours" suffix, not from a string
        // resource.
        autoUpdateText.setText(addDataHours + " Hours");

		// Because the back button is hidden on TV, focus is placed on the first checkbox to give
		// D-pad navigation a start point.
		if (DeviceUtils.isTvBox(this)) {
			findViewById(R.id.cbox_auto_update_live).requestFocus();
		}
    }

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only ACTION_DOWN is handled. Back finishes the activity and Home calls
		// ThemeUtils.goHome, and both return true to consume the key. Any other key or action goes
		// to the superclass.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_HOME) {
                ThemeUtils.goHome(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
