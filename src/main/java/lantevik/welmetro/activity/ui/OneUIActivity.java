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
import app.ui.callbacks.OneUIActionCallback;
import app.ui.callbacks.OneUIClickListener;
import app.ui.callbacks.OneUILongClickListener;
import callbacks.OneUIHolderA;
import callbacks.OneUIHolderB;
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
 * OneUI home: the live, movie and series tiles (each loads its list first when none is stored), the guide, catch-up, multiple screens, radio, downloads, profile, settings and logout. The bars of a running load are stepped by androidx.room.k through OneUIHolderA/B.
 */
public class OneUIActivity extends BaseLayoutActivity {

    public PrefManager appData;
    public ProgressDialog loadingDialog;
    public ImageView tvAutoRenewIcon, movieAutoRenewIcon, seriesAutoRenewIcon;
    public TextView tvAutoRenewText, movieAutoRenewText, seriesAutoRenewText;
    public View liveShimmer, movieShimmer, seriesShimmer;
    public ProgressBar liveTvProgress, movieProgress, seriesProgress;
    public final Handler liveHandler = new Handler(Looper.getMainLooper());
    public final Handler movieHandler = new Handler(Looper.getMainLooper());
    public final Handler seriesHandler = new Handler(Looper.getMainLooper());
    public int liveProgressCount = 0;
    public int movieProgressCount = 0;
    public int seriesProgressCount = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_themes_sports;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_ui), new InsetsPaddingListener(47));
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
        liveTvProgress = findViewById(R.id.pb_live_tv);
        movieProgress = findViewById(R.id.pb_movie);
        seriesProgress = findViewById(R.id.pb_serials);

        if (!appData.isDownloadEnabled()) {
            findViewById(R.id.iv_file_download).setVisibility(View.GONE);
        }
        if (Boolean.FALSE.equals(appData.isRadioEnabled())) {
            findViewById(R.id.iv_radio).setVisibility(View.GONE);
        }

        findViewById(R.id.iv_notifications).setOnClickListener(new OneUIClickListener(this, 5));
        findViewById(R.id.iv_file_download).setOnClickListener(new OneUIClickListener(this, 9));
        findViewById(R.id.iv_profile).setOnClickListener(new OneUIClickListener(this, 10));
        findViewById(R.id.iv_profile_re).setOnClickListener(new OneUIClickListener(this, 11));
        findViewById(R.id.iv_settings).setOnClickListener(new OneUIClickListener(this, 12));
        findViewById(R.id.select_live).setOnClickListener(new OneUIClickListener(this, 13));
        findViewById(R.id.select_movie).setOnClickListener(new OneUIClickListener(this, 14));
        findViewById(R.id.select_serials).setOnClickListener(new OneUIClickListener(this, 0));
        findViewById(R.id.select_epg).setOnClickListener(new OneUIClickListener(this, 1));
        findViewById(R.id.select_multiple_screen).setOnClickListener(new OneUIClickListener(this, 2));
        findViewById(R.id.select_catch_up).setOnClickListener(new OneUIClickListener(this, 7));
        findViewById(R.id.iv_radio).setOnClickListener(new OneUIClickListener(this, 8));
        findViewById(R.id.ll_tv_auto_renew).setOnClickListener(new OneUIClickListener(this, 3));
        findViewById(R.id.ll_movie_auto_renew).setOnClickListener(new OneUIClickListener(this, 4));
        findViewById(R.id.ll_series_auto_renew).setOnClickListener(new OneUIClickListener(this, 6));
        findViewById(R.id.select_live).setOnLongClickListener(new OneUILongClickListener(this, 0));
        findViewById(R.id.select_movie).setOnLongClickListener(new OneUILongClickListener(this, 1));
        findViewById(R.id.select_serials).setOnLongClickListener(new OneUILongClickListener(this, 2));

        updateDateStatus(DateHelper.getDateStatus(appData, "date_tv"), "date_tv", Boolean.TRUE);
        updateDateStatus(DateHelper.getDateStatus(appData, "date_movies"), "date_movies", Boolean.TRUE);
        updateDateStatus(DateHelper.getDateStatus(appData, "date_series"), "date_series", Boolean.TRUE);

        new Handler(Looper.getMainLooper()).postDelayed(new DelayedTask(this, 23), 600);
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
        load(new OneUIHolderA(this, 0), 0);
    }

    public final void loadMovies() {
        load(new OneUIHolderB(this, 1), 1);
    }

    public final void loadSeries() {
        load(new OneUIHolderA(this, 2), 2);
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
        ActivityUtils.showAlert(this, new OneUIActionCallback(this, 1));
        return false;
    }

    public static void showDialog(OneUIActivity activity) {
        if (!activity.isFinishing() && !activity.loadingDialog.isShowing()) {
            activity.loadingDialog.show();
        }
    }

    public static void dismissDialog(OneUIActivity activity) {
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
