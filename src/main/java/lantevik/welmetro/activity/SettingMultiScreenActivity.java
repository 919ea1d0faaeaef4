/*
 * Configures multi-screen mode through a checkbox loaded from "is_screen" (default true) and a
 * preview image chosen by the stored "screen_data" layout number. The back and select buttons get
 * MultiScreenClickListener with codes 0 and 1. The save row gets ClickDispatcher with code 2 and
 * the checkbox. updateScreenImage reads the layout number from preferences on each call, so it
 * shows whatever value is currently stored.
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
import android.widget.ImageView;

import androidx.nemosofts.utils.DeviceUtils;

import com.bumptech.glide.c_2;
import com.gecko.player.R;


import app.welmetro.handlers.BaseLayoutActivity;
import app.welmetro.handlers.InsetsPaddingListener;
import app.welmetro.handlers.MultiScreenClickListener;
import app.welmetro.handlers.ClickDispatcher;

import prefs.PrefManager;

import theme.ThemeUtils;


public class SettingMultiScreenActivity extends BaseLayoutActivity {

    /**
     * Zero; read before the chosen screen count is applied.
     */
    public static final int DEFAULT_FLAG = 0;

    public PrefManager prefs;
    /**
     * Must be assigned before updateScreenImage runs; onCreate does this first.
     */
    public ImageView screenImage;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_setting_multi_screen;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(
                findViewById(R.id.theme_bg),
                new InsetsPaddingListener(26)
        );
        c_2.E(this);
        c_2.F(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));

        findViewById(R.id.iv_back_page).setOnClickListener(
                new MultiScreenClickListener(this, 0)
        );
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        prefs = new PrefManager(this);

        screenImage = findViewById(R.id.iv_screen);

        @SuppressLint("UseSwitchCompatOrMaterialCode") CheckBox cbScreen = findViewById(R.id.cbox_screen);
        cbScreen.setChecked(prefs.sharedPreferences.getBoolean("is_screen", true));

        findViewById(R.id.btn_select).setOnClickListener(
                new MultiScreenClickListener(this, 1)
        );
        findViewById(R.id.ll_btn_save).setOnClickListener(new ClickDispatcher(2, this, cbScreen));
        // Runs after prefs and screenImage are set, showing the stored layout at load.
        updateScreenImage();
        // On TV the back button is hidden, so focus starts on the checkbox.
        if (DeviceUtils.isTvBox(this)) {
            cbScreen.requestFocus();
        }
    }

    /**
     * Maps stored values 1 to 5 to the drawables screen_one through screen_five, with 5 used when
     * nothing is stored. For example, a stored 3 shows screen_three. Any other value, such as 0 or
     * 6, leaves the image unchanged.
     */
    public final void updateScreenImage() {
        int screenData = prefs.sharedPreferences.getInt("screen_data", 5);
        if (screenData == 1) {
            screenImage.setImageResource(R.drawable.screen_one);
        } else if (screenData == 2) {
            screenImage.setImageResource(R.drawable.screen_two);
        } else if (screenData == 3) {
            screenImage.setImageResource(R.drawable.screen_three);
        } else if (screenData == 4) {
            screenImage.setImageResource(R.drawable.screen_four);
        } else if (screenData == 5) {
            screenImage.setImageResource(R.drawable.screen_five);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes and Home calls ThemeUtils.goHome on ACTION_DOWN, and other keys fall
        // through to the superclass.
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
