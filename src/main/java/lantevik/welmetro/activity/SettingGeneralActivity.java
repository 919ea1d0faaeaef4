/*
 * Shows general options: episode autoplay, reversed category order, splash audio, auto start, a
 * user-agent field, and two recently-added limits for movies and live channels. onCreate fills
 * these from shared preferences, except reverse order, which comes from DataLoader.isReverseOrder.
 * It then hides rows that do not apply to the "playlist" and "single_stream" app types. The limit
 * rows use GeneralClickListener codes 1 and 2, and the save row gets SettingSaveClickListener with
 * the text field and four checkboxes. movieLimit and liveLimit are public, and updateLimitTexts
 * redraws their labels from them.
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.nemosofts.utils.DeviceUtils;

import com.bumptech.glide.c_2;
import com.gecko.player.R;


import app.welmetro.handlers.BaseLayoutActivity;
import app.welmetro.handlers.GeneralClickListener;
import app.welmetro.handlers.InsetsPaddingListener;
import app.welmetro.handlers.SettingSaveClickListener;

import prefs.PrefManager;

import lantevik.welmetro.utils.helper.DataLoader;

import theme.ThemeUtils;


public class SettingGeneralActivity extends BaseLayoutActivity {
    public int movieLimit = 0;
    public int liveLimit = 0;
    public TextView movieLimitText;
    public TextView liveLimitText;
    public PrefManager prefs;

    public DataLoader categoryHelper;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_setting_general;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(25));
        c_2.E(this);
        c_2.F(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));

        findViewById(R.id.iv_back_page).setOnClickListener(new GeneralClickListener(this, 0));
		if (DeviceUtils.isTvBox(this)) {
			findViewById(R.id.iv_back_page).setVisibility(View.GONE);
		}

		prefs = new PrefManager(this);
        categoryHelper = new DataLoader(this, 0);
        movieLimitText = findViewById(R.id.tv_add_recently_movie);
        liveLimitText = findViewById(R.id.tv_add_recently_live);

        @SuppressLint("UseSwitchCompatOrMaterialCode") CheckBox cbAutoplayEpisode = findViewById(R.id.cbox_autoplay_episode);
        // Missing preferences leave autoplay off and turn splash audio and auto start on.
        cbAutoplayEpisode.setChecked(prefs.sharedPreferences.getBoolean("is_autoplay_epg", false));
        @SuppressLint("UseSwitchCompatOrMaterialCode") CheckBox cbCatReverse = findViewById(R.id.cbox_cat_reverse);
        cbCatReverse.setChecked(categoryHelper.isReverseOrder());
        @SuppressLint("UseSwitchCompatOrMaterialCode") CheckBox cbSplashAudio = findViewById(R.id.cbox_splash_audio);
        cbSplashAudio.setChecked(prefs.sharedPreferences.getBoolean("splash_audio", true));
        @SuppressLint("UseSwitchCompatOrMaterialCode") CheckBox cbAutoStart = findViewById(R.id.cbox_auto_start);
        cbAutoStart.setChecked(prefs.sharedPreferences.getBoolean("auto_start", true));

        EditText etAgent = findViewById(R.id.et_agent);
        // The agent field is filled once at load from prefs.getAgentName().
        etAgent.setText(prefs.getAgentName());

        // Both limits default to 20 when unset, so a fresh install shows "20" in each label.
        movieLimit = prefs.sharedPreferences.getInt("movie_limit", 20);
        liveLimit = prefs.sharedPreferences.getInt("live_limit", 20);
        // Must run after movieLimitText and liveLimitText are assigned above.
        updateLimitTexts();

        // "playlist" hides both limit rows and autoplay, and "single_stream" hides those plus
        // reverse order. Any other type keeps everything visible. Hidden views still get click
        // listeners and are still passed to the save listener below.
        if (prefs.getAppType().equals("playlist")) {
            findViewById(R.id.ll_recently_movie).setVisibility(View.GONE);
            findViewById(R.id.ll_recently_live).setVisibility(View.GONE);
            cbAutoplayEpisode.setVisibility(View.GONE);
        } else if (prefs.getAppType().equals("single_stream")) {
            findViewById(R.id.ll_recently_movie).setVisibility(View.GONE);
            findViewById(R.id.ll_recently_live).setVisibility(View.GONE);
            cbAutoplayEpisode.setVisibility(View.GONE);
            cbCatReverse.setVisibility(View.GONE);
        }

        findViewById(R.id.ll_recently_movie).setOnClickListener(new GeneralClickListener(this, 1));
        findViewById(R.id.ll_recently_live).setOnClickListener(new GeneralClickListener(this, 2));
        findViewById(R.id.ll_btn_save).setOnClickListener(new SettingSaveClickListener(this, etAgent, cbAutoplayEpisode, cbCatReverse, cbSplashAudio, cbAutoStart));

		// Focus only succeeds while the autoplay checkbox is visible, which excludes the
		// "playlist" and "single_stream" types.
		if (DeviceUtils.isTvBox(this)) {
			findViewById(R.id.cbox_autoplay_episode).requestFocus();
		}
    }

    /**
     * Writes both int fields as plain numbers. Call it after changing movieLimit or liveLimit so
     * the labels match.
     */
    public final void updateLimitTexts() {
        movieLimitText.setText(String.valueOf(movieLimit));
        liveLimitText.setText(String.valueOf(liveLimit));
    }

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes and Home calls ThemeUtils.goHome on ACTION_DOWN, and every other key
		// reaches the superclass.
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
