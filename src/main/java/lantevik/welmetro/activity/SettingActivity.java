/*
 * Builds a landscape settings menu as a four-column grid of SettingItem tiles. The tiles are
 * chosen once in onCreate from AppConfig flags, the device type and the player type stored in
 * PrefManager. ItemClickHandler code 11 gets the same list the adapter shows. onResume watches
 * AppConfig.needsRecreate and recreates the activity, which rebuilds the tiles.
 */
package lantevik.welmetro.activity;

import androidx.core.view.ViewCompat;
import edge.EdgeToEdgeHelper;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.nemosofts.material.ScreenClickListener;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import listener.ItemClickHandler;

import com.gecko.player.R;


import app.welmetro.handlers.BaseLayoutActivity;
import app.welmetro.handlers.InsetsPaddingListener;
import app.welmetro.handlers.HelperUtils;

import adapter.SettingsListAdapter;

import config.AppConfig;

import java.util.ArrayList;

import item.SettingItem;

import prefs.PrefManager;

import ui.UiUtils;


import util.DeviceChecker;

public class SettingActivity extends BaseLayoutActivity {

    public static final int defaultCode = 0;

    public PrefManager settings;
    /**
     * Boxed TV-box result read through Boolean.TRUE.equals; the ad and notification checks below
     * call DeviceUtils.isTvBox again instead.
     */
    public Boolean isTvBox;

    public RecyclerView settingsRecycler;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(20));

        com.bumptech.glide.c_2.E(this);
        com.bumptech.glide.c_2.F(this);
        findViewById(R.id.theme_bg).setBackgroundResource(UiUtils.getThemeBackground(this));

        isTvBox = DeviceUtils.isTvBox(this);

        findViewById(R.id.iv_back_page).setOnClickListener(new ScreenClickListener(this, 15));
        if (Boolean.TRUE.equals(isTvBox)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        settings = new PrefManager(this);

        settingsRecycler = findViewById(R.id.rv);
        GridLayoutManager sGLM = new GridLayoutManager(this, 1);
        // Four columns on every device, unlike the other list screens here, which widen on TV
        // boxes.
        sGLM.setSpanCount(4);
        settingsRecycler.setLayoutManager(sGLM);
        settingsRecycler.setNestedScrollingEnabled(false);

        // Tiles appear in insertion order, and the click handler gets this same list. Because
        // several tiles are conditional, one tile can sit at different positions, and adding a
        // tile shifts every tile after it.
        ArrayList arrayList = new ArrayList();
        arrayList.add(new SettingItem(getResources().getString(R.string.general_setting), R.drawable.ic_player_setting));
        arrayList.add(new SettingItem(getResources().getString(R.string.ui), R.drawable.ic_pencil_ruler));
        // All four conditions must hold: showAds TRUE, adsDisabled exactly FALSE (null hides the
        // tile), DeviceChecker not blocking, and on a TV box showAdsOnTv TRUE. Example: a TV box
        // with showAdsOnTv null gets no remove-ads tile.
        if (Boolean.TRUE.equals(AppConfig.showAds)
                && Boolean.FALSE.equals(AppConfig.adsDisabled)
                && !DeviceChecker.isBlocked(this)
                && (!DeviceUtils.isTvBox(this) || Boolean.TRUE.equals(AppConfig.showAdsOnTv))
        ) {
            arrayList.add(new SettingItem(getResources().getString(R.string.remove_ads), R.drawable.ic_shield_keyhole));
        }
        // The VPN tile depends on the "is_oven" preference through HelperUtils.isPreferenceEqual.
        if (HelperUtils.isPreferenceEqual(settings.preferences, "is_oven", true, Boolean.TRUE)) {
            arrayList.add(new SettingItem(getResources().getString(R.string.vpn), R.drawable.ic_vpn));
        }
        // Player type decides several tiles. "stream" and "one_ui" get stream format, multiple
        // screen, automation and profile. "playlist" gets multiple screen only. "single_stream"
        // gets none of these and also loses feedback.
        if (settings.getPlayerType().equals("stream") || settings.getPlayerType().equals("one_ui")) {
            arrayList.add(new SettingItem(getResources().getString(R.string.stream_format), R.drawable.ic_file_settings));
        }
        if (settings.getPlayerType().equals("stream")
                || settings.getPlayerType().equals("one_ui")
                || settings.getPlayerType().equals("playlist")
        ) {
            arrayList.add(new SettingItem(getResources().getString(R.string.multiple_screen), R.drawable.ic_grid_view)); // if app type is stream and playlist adn one-ui
        }
        arrayList.add(new SettingItem(getResources().getString(R.string.clear_data), R.drawable.ic_clean_code)); // all
        if (settings.getPlayerType().equals("stream")
                || settings.getPlayerType().equals("one_ui")
        ) {
            arrayList.add(new SettingItem(getResources().getString(R.string.automation), R.drawable.ic_engineering));
        }
        arrayList.add(new SettingItem(getResources().getString(R.string.player_setting), R.drawable.ic_video_settings)); // all
        arrayList.add(new SettingItem(getResources().getString(R.string.time_format), R.drawable.ic_time)); // all
        arrayList.add(new SettingItem(getResources().getString(R.string.wifi_setting), R.drawable.ic_wifi)); // all
        arrayList.add(new SettingItem(getResources().getString(R.string.download_setting), R.drawable.ic_file_download_not)); // all
        // display if it's not tv-box
        if (!DeviceUtils.isTvBox(this)) {
            arrayList.add(new SettingItem(getResources().getString(R.string.post_notification), R.drawable.ic_round_notification));
        }
        arrayList.add(new SettingItem(getResources().getString(R.string.notifications), R.drawable.ic_round_notifications)); // all
        arrayList.add(new SettingItem(getResources().getString(R.string.parental_control), R.drawable.ic_player_lock)); // all
        if (settings.getPlayerType().equals("stream") || settings.getPlayerType().equals("one_ui")) {
            arrayList.add(new SettingItem(getResources().getString(R.string.profile), R.drawable.ic_profile));
        }
        arrayList.add(new SettingItem(getResources().getString(R.string.speed_test), R.drawable.ic_speed)); // all
        if (!settings.getPlayerType().equals("single_stream")) {
            arrayList.add(new SettingItem(getResources().getString(R.string.feedback), R.drawable.ic_feedback)); // if app type is not signal stream
        }
        arrayList.add(new SettingItem(getResources().getString(R.string.privacy_policy), R.drawable.ic_shield_keyhole)); // all
        arrayList.add(new SettingItem(getResources().getString(R.string.terms_and_conditions), R.drawable.ic_todo)); // all
        arrayList.add(new SettingItem(getResources().getString(R.string.about), R.drawable.ic_information)); // all

        // The adapter shows the built list, and ItemClickHandler receives the same list object.
        SettingsListAdapter settingsListAdapter = new SettingsListAdapter(
                this,
                arrayList,
                new ItemClickHandler(11, this, arrayList)
        );
        settingsRecycler.setAdapter(settingsListAdapter);

        if (Boolean.TRUE.equals(isTvBox)) {
            // On a TV box the grid takes focus so the remote can move through the tiles at once.
            settingsRecycler.requestFocus();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key-down finishes this screen and Home on key-down hides the keyboard, both
        // consumed; other keys go to the base class.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            UiUtils.hideKeyboard(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onResume() {
        // The flag is cleared before recreate(), so the recreated activity's onResume does not
        // recreate again. restartRequired is left true for other code to read.
        if (Boolean.TRUE.equals(AppConfig.needsRecreate)) {
            AppConfig.needsRecreate = false;
            AppConfig.restartRequired = true;
            // recreate() runs onCreate again, so the tile list is rebuilt from the current
            // AppConfig and preference values.
            recreate();
        }
        super.onResume();
    }
}
