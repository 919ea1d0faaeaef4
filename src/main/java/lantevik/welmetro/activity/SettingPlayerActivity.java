/*
 * Lets the user turn hardware decoding on or off with two radio buttons. The "hardware_decoding"
 * preference (default true) checks rd_1 when true and rd_2 when false. The buttons get
 * PlayerClickListener codes 1 and 2, the back button code 0, and the save row a ClickDispatcher
 * with code 3 and a local PrefManager.
 */
package lantevik.welmetro.activity;

import androidx.core.view.ViewCompat;
import edge.EdgeToEdgeHelper;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.nemosofts.utils.DeviceUtils;

import com.bumptech.glide.c_2;
import com.gecko.player.R;


import app.welmetro.handlers.BaseLayoutActivity;
import app.welmetro.handlers.InsetsPaddingListener;
import app.welmetro.handlers.PlayerClickListener;
import app.welmetro.handlers.ClickDispatcher;

import prefs.PrefManager;

import theme.ThemeUtils;


public class SettingPlayerActivity extends BaseLayoutActivity {

    /**
     * Starts true to match the preference default and is overwritten in onCreate. It is public so
     * objects holding the activity can change it before saving.
     */
    public boolean hardwareDecoding = true;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_setting_player;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(27));
        c_2.E(this);
        c_2.F(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));

        findViewById(R.id.iv_back_page).setOnClickListener(new PlayerClickListener(this, 0));
		if (DeviceUtils.isTvBox(this)) {
			findViewById(R.id.iv_back_page).setVisibility(View.GONE);
		}

		PrefManager prefs = new PrefManager(this);

        RadioGroup rg = findViewById(R.id.rg);
        hardwareDecoding = prefs.sharedPreferences.getBoolean("hardware_decoding", true);

        // A true value checks rd_1 and false checks rd_2, so exactly one button starts selected.
        if (hardwareDecoding) {
            rg.check(R.id.rd_1);
        } else {
            rg.check(R.id.rd_2);
        }

        findViewById(R.id.rd_1).setOnClickListener(new PlayerClickListener(this, 1));
        findViewById(R.id.rd_2).setOnClickListener(new PlayerClickListener(this, 2));
        findViewById(R.id.ll_btn_save).setOnClickListener(new ClickDispatcher(3, this, prefs));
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
