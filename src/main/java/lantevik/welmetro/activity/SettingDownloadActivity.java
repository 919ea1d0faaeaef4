/*
 * Lets the user choose which networks downloads may use, through two checkboxes loaded from
 * "download_wifi_allowed" (default true) and "download_mobile_allowed" (default false). A summary
 * line describes the chosen combination. The back button and save row get
 * DownloadSettingsClickListener with codes 0 and 1. The checkboxes, summary view and prefs are
 * public so objects given the activity can reach them. onCreate calls updateNetworkSummary last,
 * once all three views are assigned.
 */
package lantevik.welmetro.activity;

import androidx.core.view.ViewCompat;
import edge.EdgeToEdgeHelper;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.nemosofts.utils.DeviceUtils;

import com.bumptech.glide.c_2;
import com.gecko.player.R;


import app.welmetro.handlers.BaseLayoutActivity;
import app.welmetro.handlers.DownloadSettingsClickListener;
import app.welmetro.handlers.InsetsPaddingListener;

import prefs.PrefManager;

import theme.ThemeUtils;


public class SettingDownloadActivity extends BaseLayoutActivity {

    public CheckBox wifiCheckBox;
    public TextView networkSummary;
    public PrefManager prefs;
    public CheckBox mobileCheckBox;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_setting_download;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(
                findViewById(R.id.theme_bg),
                new InsetsPaddingListener(23)
        );
        c_2.E(this);
        c_2.F(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));

        ImageView back = findViewById(R.id.iv_back_page);
        back.setOnClickListener(new DownloadSettingsClickListener(this, 0));
        if (DeviceUtils.isTvBox(this)) {
            back.setVisibility(View.GONE);
        }

        prefs = new PrefManager(this);
        networkSummary = findViewById(R.id.tv_download_network_summary);
        wifiCheckBox = findViewById(R.id.switch_wifi);
        // With the defaults, Wi-Fi is allowed and mobile is not, so a fresh install starts on the
        // Wi-Fi-only summary.
        wifiCheckBox.setChecked(prefs.sharedPreferences.getBoolean("download_wifi_allowed", true));
        mobileCheckBox = findViewById(R.id.switch_mobile);
        mobileCheckBox.setChecked(prefs.sharedPreferences.getBoolean("download_mobile_allowed", false));
        findViewById(R.id.ll_btn_save).setOnClickListener(
                new DownloadSettingsClickListener(this, 1)
        );
        // No checkbox change listener is set here, so the text only follows the boxes when
        // updateNetworkSummary is called again.
        updateNetworkSummary();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity and Home calls ThemeUtils.goHome, both consuming the key.
        // Everything else goes to the superclass.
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

    /**
     * Maps the four checkbox combinations to one string each: both gives "any", only one gives
     * Wi-Fi-only or mobile-only, and neither gives "blocked". For example, wifi false and mobile
     * true picks download_network_summary_mobile_only. It reads the live checkbox state rather
     * than preferences, so it reflects unsaved choices.
     */
    public final void updateNetworkSummary() {
        int resId;
        boolean wifi = wifiCheckBox.isChecked();
        boolean mobile = mobileCheckBox.isChecked();
        if (wifi && mobile) {
            resId = R.string.download_network_summary_any;
        } else if (wifi) {
            resId = R.string.download_network_summary_wifi_only;
        } else if (mobile) {
            resId = R.string.download_network_summary_mobile_only;
        } else {
            resId = R.string.download_network_summary_blocked;
        }
        networkSummary.setText(resId);
    }
}
