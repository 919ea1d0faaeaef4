/*
 * Lets the user pick the live stream format from three radio buttons. onCreate reads "live_format"
 * into selectedFormat and checks the matching button. Each button then gets a
 * FormatOptionClickListener with codes 1 to 3, and the save row a ClickDispatcher holding this
 * activity and a local PrefManager. selectedFormat is public, so objects holding the activity can
 * change it before saving.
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
import app.welmetro.handlers.FormatOptionClickListener;
import app.welmetro.handlers.InsetsPaddingListener;
import app.welmetro.handlers.ClickDispatcher;

import prefs.PrefManager;

import theme.ThemeUtils;


public class SettingFormatActivity extends BaseLayoutActivity {
    /**
     * Stored format index: 1 selects rd_2, 2 selects rd_3, and 0 or any other value selects rd_1.
     */
    public int selectedFormat = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_setting_format;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(24));
        c_2.E(this);
        c_2.F(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));

        findViewById(R.id.iv_back_page).setOnClickListener(new FormatOptionClickListener(this, 0));
		if (DeviceUtils.isTvBox(this)) {
			findViewById(R.id.iv_back_page).setVisibility(View.GONE);
		}

		// Here prefs is a local variable, not a field, and the save dispatcher receives it
		// directly.
		PrefManager prefs = new PrefManager(this);

        RadioGroup rg = findViewById(R.id.rg);
        // Defaults to 0, meaning rd_1, when nothing is stored.
        selectedFormat = prefs.sharedPreferences.getInt("live_format", 0);

        // For example, a stored 2 checks rd_3. An out-of-range value such as 7 checks rd_1, but
        // selectedFormat itself stays 7.
        if (selectedFormat == 1) {
            rg.check(R.id.rd_2);
        } else if (selectedFormat == 2) {
            rg.check(R.id.rd_3);
        } else {
            rg.check(R.id.rd_1);
        }

        findViewById(R.id.rd_1).setOnClickListener(new FormatOptionClickListener(
                this,
                1
        ));
        findViewById(R.id.rd_2).setOnClickListener(new FormatOptionClickListener(
                this,
                2
        ));
        findViewById(R.id.rd_3).setOnClickListener(new FormatOptionClickListener(
                this,
                3
        ));
        findViewById(R.id.ll_btn_save).setOnClickListener(new ClickDispatcher(1, this, prefs));
    }

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes and Home calls ThemeUtils.goHome on ACTION_DOWN, and all other keys reach
		// the superclass.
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
