/*
 * Shows whether the device is ad-free and wires three buttons to RemoveAdsClickHandler, which
 * tells them apart by a kind number: 0 for back, 1 for pay and 2 for check. The status text is
 * chosen once in onCreate from AppConfig.isAdFree and changes later only through other code.
 * loadingView and statusText are public fields filled in onCreate, so any code reading them must
 * run after it.
 */
package lantevik.welmetro.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.nemosofts.utils.DeviceUtils;

import com.bumptech.glide.c_2;
import com.gecko.player.R;

import app.welmetro.handlers.BaseLayoutActivity;
import app.welmetro.handlers.InsetsPaddingListener;
import app.welmetro.handlers.RemoveAdsClickHandler;

import config.AppConfig;

import edge.EdgeToEdgeHelper;

import theme.ThemeUtils;

/**
 * "Remove ads": opens the panel's payment page for this device, then checks the panel (AdFreeTask)
 * whether the device is ad-free.
 */
public class RemoveAdsActivity extends BaseLayoutActivity {

    public View loadingView;
    public TextView statusText;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_remove_ads;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(36));
        c_2.E(this);
        c_2.F(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));

        loadingView = findViewById(R.id.pb);
        statusText = findViewById(R.id.tv_status);
        // Boolean.TRUE.equals treats a null isAdFree the same as false, so the description is
        // shown unless the flag is exactly true.
        statusText.setText(Boolean.TRUE.equals(AppConfig.isAdFree) ? R.string.remove_ads_active : R.string.remove_ads_desc);
        // All three buttons use one handler class, and the second argument selects its action, so
        // these numbers must match the cases that handler handles.
        findViewById(R.id.iv_back_page).setOnClickListener(new RemoveAdsClickHandler(this, 0));
        findViewById(R.id.btn_pay).setOnClickListener(new RemoveAdsClickHandler(this, 1));
        findViewById(R.id.btn_check).setOnClickListener(new RemoveAdsClickHandler(this, 2));
    }

    /**
     * The panel's payment page for this device.
     */
    public final String getPaymentUrl() {
        // The device id is joined to the query as it is; for example, an id of abc123 yields
        // noads.php?device_id=abc123.
        return "https://panel.example/noads.php?device_id=" + DeviceUtils.getDeviceID(this);
    }
}
