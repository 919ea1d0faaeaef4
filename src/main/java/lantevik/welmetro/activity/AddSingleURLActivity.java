/*
 * Provides a form for saving one stream URL under a name. onCreate wires the back, add and list
 * buttons to AddSingleUrlClickHandler with indexes 0, 1 and 2, and opens a DatabaseHelper that
 * onDestroy closes. setSingleAddState swaps the add icon for a spinner at once when disabling, but
 * restoring is scheduled 400 ms later through AddSingleUrlRunnable on the main looper. The back
 * key shows an exit dialog.
 */
package lantevik.welmetro.activity;

import androidx.core.view.ViewCompat;
import edge.EdgeToEdgeHelper;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.ScreenBackCallback;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;

import com.bumptech.glide.c_2;
import com.gecko.player.R;

import common.ApplicationUtil;


import app.welmetro.handlers.AddSingleUrlClickHandler;
import app.welmetro.handlers.AddSingleUrlRunnable;
import app.welmetro.handlers.BaseLayoutActivity;

import lantevik.welmetro.utils.helper.DatabaseHelper;

import prefs.PrefManager;

import app.store.MultiCallback;

import util.ActivityUtils;

public class AddSingleURLActivity extends BaseLayoutActivity {

    /**
     * Zero; read before each button action.
     */
    public static final int ZERO = 0;

    public EditText etName, etUrl;
    public PrefManager preferenceHelper;
    public DatabaseHelper dataHelper;
    public ProgressDialog progressDialog;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_sign_in_single_url;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);

        View themeBg = findViewById(R.id.theme_bg);
        MultiCallback insetsCallback = new MultiCallback(14);
        ViewCompat.setOnApplyWindowInsetsListener(themeBg, insetsCallback);
        c_2.E(this);
        c_2.F(this);
        c_2.G(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ApplicationUtil.getThemeBackground(this));
        findViewById(R.id.iv_back_page).setOnClickListener(new AddSingleUrlClickHandler(this, 0));

        progressDialog = new ProgressDialog(this);
        preferenceHelper = new PrefManager(this);
        dataHelper = new DatabaseHelper(this);

        etName = findViewById(R.id.et_any_name);
        etUrl = findViewById(R.id.et_url);
        findViewById(R.id.ll_btn_add).setOnClickListener(new AddSingleUrlClickHandler(this, 1));
        findViewById(R.id.btn_list_single).setOnClickListener(new AddSingleUrlClickHandler(this, 2));
        // On TV boxes the list button cannot take focus in touch mode, and the name field takes
        // first focus, so the remote starts on the input.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.btn_list_single).setFocusableInTouchMode(false);
            etName.requestFocus();
        }

        ScreenBackCallback callback = new ScreenBackCallback(this,3);
        this.getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            ActivityUtils.showExitDialog(AddSingleURLActivity.this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A false call has finished its work by the time it returns. A true call only schedules
     * AddSingleUrlRunnable, so nothing has changed yet when this method returns, and the restore
     * happens 400 ms later on the main thread.
     */
    public static void setSingleAddState(AddSingleURLActivity activity, boolean enabled) {
        if (!enabled) {
            // Disable state - show spinner immediately
            activity.findViewById(R.id.iv_add).setVisibility(View.GONE);
            activity.findViewById(R.id.pb_add).setVisibility(View.VISIBLE);
            return;
        }

        // Enable state - add slight delay, post to main looper
        new Handler(Looper.getMainLooper()).postDelayed(new AddSingleUrlRunnable(activity, 0), 400);
    }

    @Override
    public final void onDestroy() {
        // Any failure while closing is swallowed, so super.onDestroy always runs.
        try {
            dataHelper.close();
        } catch (Exception e) {
        }
        super.onDestroy();
    }
}
