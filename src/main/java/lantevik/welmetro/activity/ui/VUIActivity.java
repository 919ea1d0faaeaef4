package lantevik.welmetro.activity.ui;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;

import com.bumptech.glide.c_2;
import com.gecko.player.R;

import app.interfaces.ActionCallback;
import app.ui.callbacks.VUIActionCallback;
import app.ui.callbacks.VUIClickListener;
import app.ui.callbacks.VUILongClickListener;
import app.ui.callbacks.VuiProgressTask;
import app.ui.callbacks.VuiProgressAction;
import app.welmetro.handlers.BaseLayoutActivity;
import app.welmetro.handlers.DelayedTask;
import app.welmetro.handlers.HelperUtils;
import app.welmetro.handlers.InsetsPaddingListener;

import config.AppConfig;

import edge.EdgeToEdgeHelper;

import helpers.DateHelper;

import loader.LoadDataTask;

import prefs.PrefManager;

import theme.ThemeUtils;

import util.ActivityUtils;

/**
 * VUI home: the live, movie and series tiles (each loads its list first when none is stored), the guide, catch-up, multiple screens, radio, downloads, profile, settings and logout. The bars of a running load (first live, second movies, third series) are stepped by app.ui.callbacks.TaskRunnable.
 */
public class VUIActivity extends BaseLayoutActivity {

    public PrefManager appData;
    public ProgressDialog loadingDialog;
    public ImageView tvAutoRenewIcon, movieAutoRenewIcon, seriesAutoRenewIcon;
    public TextView tvAutoRenewText, movieAutoRenewText, seriesAutoRenewText;
    public View liveShimmer, movieShimmer, seriesShimmer;
    public ProgressBar firstProgressBar, secondProgressBar, thirdProgressBar;
    public final Handler firstHandler = new Handler(Looper.getMainLooper());
    public final Handler secondHandler = new Handler(Looper.getMainLooper());
    public final Handler thirdHandler = new Handler(Looper.getMainLooper());
    public int firstProgress = 0;
    public int secondProgress = 0;
    public int thirdProgress = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_themes_sports;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_ui), new InsetsPaddingListener(48));
        c_2.E(this);
        c_2.F(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getThemeBackground(this));

        appData = new PrefManager(this);
        loadingDialog = new ProgressDialog(this);
        tvAutoRenewText = findViewById(R.id.tv_tv_auto_renew);
        movieAutoRenewText = findViewById(R.id.tv_movie_auto_renew);
        seriesAutoRenewText = findViewById(R.id.tv_series_auto_renew);
        tvAutoRenewIcon = findViewById(R.id.iv_tv_auto_renew);
        movieAutoRenewIcon = findViewById(R.id.iv_movie_auto_renew);
        seriesAutoRenewIcon = findViewById(R.id.iv_series_auto_renew);
        liveShimmer = findViewById(R.id.shimmer_view_live);
        movieShimmer = findViewById(R.id.shimmer_view_movie);
        seriesShimmer = findViewById(R.id.shimmer_view_serials);
        firstProgressBar = findViewById(R.id.pb_live_tv);
        secondProgressBar = findViewById(R.id.pb_movie);
        thirdProgressBar = findViewById(R.id.pb_serials);

        if (!appData.isDownloadEnabled()) {
            findViewById(R.id.iv_file_download).setVisibility(View.GONE);
        }
        if (Boolean.FALSE.equals(appData.isRadioEnabled())) {
            findViewById(R.id.iv_radio).setVisibility(View.GONE);
        }

        findViewById(R.id.iv_notifications).setOnClickListener(new VUIClickListener(this, 6));
        findViewById(R.id.iv_file_download).setOnClickListener(new VUIClickListener(this, 9));
        findViewById(R.id.iv_profile).setOnClickListener(new VUIClickListener(this, 11));
        findViewById(R.id.iv_profile_re).setOnClickListener(new VUIClickListener(this, 10));
        findViewById(R.id.iv_settings).setOnClickListener(new VUIClickListener(this, 12));
        findViewById(R.id.select_live).setOnClickListener(new VUIClickListener(this, 13));
        findViewById(R.id.select_movie).setOnClickListener(new VUIClickListener(this, 14));
        findViewById(R.id.select_serials).setOnClickListener(new VUIClickListener(this, 0));
        findViewById(R.id.select_epg).setOnClickListener(new VUIClickListener(this, 1));
        findViewById(R.id.select_multiple_screen).setOnClickListener(new VUIClickListener(this, 2));
        findViewById(R.id.select_catch_up).setOnClickListener(new VUIClickListener(this, 7));
        findViewById(R.id.iv_radio).setOnClickListener(new VUIClickListener(this, 8));
        findViewById(R.id.ll_tv_auto_renew).setOnClickListener(new VUIClickListener(this, 3));
        findViewById(R.id.ll_movie_auto_renew).setOnClickListener(new VUIClickListener(this, 4));
        findViewById(R.id.ll_series_auto_renew).setOnClickListener(new VUIClickListener(this, 5));
        findViewById(R.id.select_live).setOnLongClickListener(new VUILongClickListener(this, 0));
        findViewById(R.id.select_movie).setOnLongClickListener(new VUILongClickListener(this, 1));
        findViewById(R.id.select_serials).setOnLongClickListener(new VUILongClickListener(this, 2));

        updateDateStatus(DateHelper.getDateStatus(appData, "date_tv"), "date_tv", Boolean.TRUE);
        updateDateStatus(DateHelper.getDateStatus(appData, "date_movies"), "date_movies", Boolean.TRUE);
        updateDateStatus(DateHelper.getDateStatus(appData, "date_series"), "date_series", Boolean.TRUE);

        new Handler(Looper.getMainLooper()).postDelayed(new DelayedTask(this, 27), 600);
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.select_live).requestFocus();
        }
    }

    /**
     * A true statusFlag (no stored date) shows the section's download state: download icon, no
     * "last updated" text, the overlays when isSupported, no shimmer.
     */
    public final void updateDateStatus(Boolean statusFlag, String dateKey, Boolean isSupported) {
        boolean empty = Boolean.TRUE.equals(statusFlag);
        ImageView icon;
        TextView text;
        View shimmer;
        switch (dateKey) {
            case "date_tv":
                icon = tvAutoRenewIcon;
                text = tvAutoRenewText;
                shimmer = liveShimmer;
                if (Boolean.TRUE.equals(isSupported)) {
                    int visibility = empty ? View.VISIBLE : View.GONE;
                    findViewById(R.id.vw_live_tv).setVisibility(visibility);
                    findViewById(R.id.vw_live_epg).setVisibility(visibility);
                    findViewById(R.id.vw_catch_up).setVisibility(visibility);
                    findViewById(R.id.vw_multiple_screen).setVisibility(visibility);
                }
                break;
            case "date_movies":
                icon = movieAutoRenewIcon;
                text = movieAutoRenewText;
                shimmer = movieShimmer;
                if (Boolean.TRUE.equals(isSupported)) {
                    findViewById(R.id.vw_movie).setVisibility(empty ? View.VISIBLE : View.GONE);
                }
                break;
            default:
                icon = seriesAutoRenewIcon;
                text = seriesAutoRenewText;
                shimmer = seriesShimmer;
                if (Boolean.TRUE.equals(isSupported)) {
                    findViewById(R.id.vw_serials).setVisibility(empty ? View.VISIBLE : View.GONE);
                }
        }
        icon.setImageResource(empty ? R.drawable.ic_file_download : R.drawable.ic_repeate);
        text.setText(empty ? "" : HelperUtils.appendTimeSpan(appData, dateKey, new StringBuilder().append(getString(R.string.last_updated))));
        shimmer.setVisibility(empty || Boolean.FALSE.equals(appData.isAutoRenewEnabled()) ? View.GONE : View.VISIBLE);
    }

    public final void loadLiveTv() {
        load(new VuiProgressTask(this, 0), 0);
    }

    public final void loadMovies() {
        load(new VuiProgressAction(this, 1), 1);
    }

    public final void loadSeries() {
        load(new VuiProgressTask(this, 2), 2);
    }

    /**
     * Loads one section from the server; offline only a toast shows.
     */
    public final void load(ActionCallback listener, int type) {
        if (NetworkUtils.isConnected(this)) {
            new LoadDataTask(this, listener, type).execute();
        } else {
            Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_internet_not_connected), 0);
        }
    }

    /**
     * True once live TV is stored; otherwise offers to load it and returns false.
     */
    public final boolean hasTvData() {
        if (!appData.getDate("date_tv").isEmpty()) {
            return true;
        }
        ActivityUtils.showAlert(this, new VUIActionCallback(this, 1));
        return false;
    }

    public static void showDialog(VUIActivity activity) {
        if (!activity.isFinishing() && !activity.loadingDialog.isShowing()) {
            activity.loadingDialog.show();
        }
    }

    public static void dismissDialog(VUIActivity activity) {
        Dialog dialog = activity.loadingDialog;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public final void onResume() {
        if (Boolean.TRUE.equals(AppConfig.updateDates)) {
            AppConfig.updateDates = false;
            updateDateStatus(DateHelper.getDateStatus(appData, "date_tv"), "date_tv", Boolean.TRUE);
            updateDateStatus(DateHelper.getDateStatus(appData, "date_movies"), "date_movies", Boolean.TRUE);
            updateDateStatus(DateHelper.getDateStatus(appData, "date_series"), "date_series", Boolean.TRUE);
        }
        if (Boolean.TRUE.equals(AppConfig.restartRequired)) {
            AppConfig.restartRequired = false;
            recreate();
        }
        super.onResume();
    }
}
