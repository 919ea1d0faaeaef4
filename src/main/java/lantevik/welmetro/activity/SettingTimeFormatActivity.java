/*
 * Loads the stored clock format into the radio group and keeps the user's pending choice in
 * timeFormat as the buttons are tapped. Saving is left to ClickDispatcher kind 4, which gets this
 * activity and the PrefManager. Back only finishes the screen, and the code here writes nothing
 * itself.
 */
package lantevik.welmetro.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.core.view.ViewCompat;

import com.bumptech.glide.c_2;
import com.gecko.player.R;

import app.welmetro.handlers.BaseLayoutActivity;
import app.welmetro.handlers.ClickDispatcher;
import app.welmetro.handlers.InsetsPaddingListener;

import edge.EdgeToEdgeHelper;

import prefs.PrefManager;

import theme.ThemeUtils;

/**
 * Picks the clock format of the EPG and player times: rd_1 24-hour, rd_2 12-hour, stored as the
 * boolean "time_format" (true for 12-hour) by ClickDispatcher kind 4.
 */
public class SettingTimeFormatActivity extends BaseLayoutActivity {

    /**
     * The pending choice, true for 12-hour (rd_2) and false for 24-hour (rd_1); it starts as the
     * stored value and changes only through the two radio clicks.
     */
    public boolean timeFormat;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_setting_time_format;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(34));
        c_2.E(this);
        c_2.F(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));
        findViewById(R.id.iv_back_page).setOnClickListener(view -> finish());

        PrefManager prefs = new PrefManager(this);
        // A missing key reads as false, so a first run shows the 24-hour format.
        timeFormat = prefs.sharedPreferences.getBoolean("time_format", false);
        RadioGroup rg = findViewById(R.id.rg);
        // Checks the button that matches the stored value, so the radio group and timeFormat agree
        // before any click.
        rg.check(timeFormat ? R.id.rd_2 : R.id.rd_1);
        // Click listeners, not a checked-change listener, update the field; rg.check above fires
        // no click, so it leaves timeFormat as it was read.
        findViewById(R.id.rd_1).setOnClickListener(view -> timeFormat = false);
        findViewById(R.id.rd_2).setOnClickListener(view -> timeFormat = true);
        findViewById(R.id.ll_btn_save).setOnClickListener(new ClickDispatcher(4, this, prefs));
    }
}
