/*
 * Holds the speed test screen: a gauge, download and upload labels, and a status line driven by
 * setState. The back and start buttons get SpeedTestClickListener 0 and 1. The test runs as
 * speedTestTask posted on the main-thread handler, and results come in through updateGauge and
 * updateResults. onDestroy drops any pending run of that task from the handler.
 */
package lantevik.welmetro.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.bumptech.glide.c_2;
import com.gecko.player.R;

import app.delegate.SpeedTestResult;
import app.version.VersionStoreFacade;
import app.welmetro.handlers.BaseLayoutActivity;
import app.welmetro.handlers.DelayedTask;
import app.welmetro.handlers.InsetsPaddingListener;
import app.welmetro.handlers.SpeedTestClickListener;

import edge.EdgeToEdgeHelper;

import java.text.DecimalFormat;

import theme.ThemeUtils;

/**
 * Network speed test. The start button posts DelayedTask kind 2, which runs the download and
 * upload test; its reports come back through VersionStoreFacade and move the gauge and the result
 * labels. States: 2 starting, 3 running, 4 finished, 5 not started (offline) or failed.
 */
public class NetworkSpeedActivity extends BaseLayoutActivity {

    /**
     * Two fixed decimals. DecimalFormat rounds half-even by default, so 0.125 gives "0.12".
     */
    public static final DecimalFormat SPEED_FORMAT = new DecimalFormat("0.00");

    /**
     * Stays 0 until the first setState call.
     */
    public int state = 0;
    public double currentSpeed;
    public double uploadSpeed;
    public SpeedTestResult speedTest;
    public final VersionStoreFacade speedCallback = new VersionStoreFacade(this, 28);
    public final DelayedTask speedTestTask = new DelayedTask(this, 2);
    public final Handler handler = new Handler(Looper.getMainLooper());
    public View speedLayout, gaugeLayout, focusView;
    public ProgressBar gauge;
    public TextView tvDownload, tvUpload, tvStatus;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_network_speed;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(37));
        c_2.E(this);
        c_2.F(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));

        speedLayout = findViewById(R.id.ll_speed);
        gaugeLayout = findViewById(R.id.fl_gauge);
        gauge = findViewById(R.id.pb_gauge);
        tvDownload = findViewById(R.id.tv_download);
        tvUpload = findViewById(R.id.tv_upload);
        tvStatus = findViewById(R.id.tv_status);
        focusView = findViewById(R.id.btn_start);
        findViewById(R.id.iv_back_page).setOnClickListener(new SpeedTestClickListener(this, 0));
        focusView.setOnClickListener(new SpeedTestClickListener(this, 1));
    }

    /**
     * A speed in Mbit/s with two decimals, e.g. 12.5 gives "12.50".
     */
    public static String formatSpeed(double speed) {
        return SPEED_FORMAT.format(speed);
    }

    /**
     * The status text and the disabled start button both cover states 2 and 3, so no second test
     * can start while one runs. In the other states the text is cleared and the button works
     * again.
     */
    public final void setState(int state) {
        this.state = state;
        tvStatus.setText(state == 2 || state == 3 ? getString(R.string.speed_test_in_progress) : "");
        focusView.setEnabled(state != 2 && state != 3);
    }

    /**
     * Moves the gauge to value (Mbit/s, the gauge runs to 100).
     */
    public final void updateGauge(float value, boolean animate) {
        // Rounded and capped, e.g. 12.6 gives 13 and 150.4 gives 100.
        int progress = Math.min(100, Math.round(value));
        if (animate) {
            // The two-argument setProgress animates the bar toward the new value.
            gauge.setProgress(progress, true);
        } else {
            gauge.setProgress(progress);
        }
    }

    public final void updateResults(double download, double upload) {
        tvDownload.setText(getString(R.string.speed_download_label, formatSpeed(download)));
        tvUpload.setText(getString(R.string.speed_upload_label, formatSpeed(upload)));
    }

    @Override
    public final void onDestroy() {
        // Removes speedTestTask only if it is still waiting in this handler; a test already
        // running is not stopped here.
        handler.removeCallbacks(speedTestTask);
        super.onDestroy();
    }
}
