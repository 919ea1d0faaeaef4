package lantevik.welmetro.activity.ui;

import android.app.Dialog;
import android.content.Intent;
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
import app.ui.callbacks.BlackPantherCallback;
import app.ui.callbacks.BlackPantherFavoriteCallback;
import app.welmetro.handlers.BaseLayoutActivity;
import app.welmetro.handlers.DelayedTask;
import app.welmetro.handlers.HelperUtils;
import app.welmetro.handlers.InsetsPaddingListener;

import config.AppConfig;

import edge.EdgeToEdgeHelper;

import lantevik.welmetro.activity.CatchUpActivity;
import lantevik.welmetro.activity.CategoriesActivity;
import lantevik.welmetro.activity.DataSyncActivity;
import lantevik.welmetro.activity.DownloadActivity;
import lantevik.welmetro.activity.LiveTvActivity;
import lantevik.welmetro.activity.MovieActivity;
import lantevik.welmetro.activity.MultipleScreenActivity;
import lantevik.welmetro.activity.NotificationsActivity;
import lantevik.welmetro.activity.ProfileActivity;
import lantevik.welmetro.activity.RadioActivity;
import lantevik.welmetro.activity.SeriesActivity;
import lantevik.welmetro.activity.SettingActivity;

import loader.LoadDataTask;

import prefs.PrefManager;

import theme.ThemeUtils;

/**
 * BlackPanther home: tiles for live TV, movies, series, the guide, catch-up, multiple screens, radio, notifications, downloads, profile and settings; the refresh buttons load a section from the server (BlackPantherFavoriteCallback for live and series, BlackPantherCallback for movies).
 */
public class BlackPantherActivity extends TileHomeActivity {

    public ProgressBar pbLiveTv, pbMovie, pbSerials;
    public final Handler handlerLiveTv = new Handler(Looper.getMainLooper());
    public final Handler handlerMovie = new Handler(Looper.getMainLooper());
    public final Handler handlerSerials = new Handler(Looper.getMainLooper());
    public int progressLiveTv = 0;
    public int progressMovie = 0;
    public int progressSerials = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_themes_sports;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_ui), new InsetsPaddingListener(52));
        c_2.E(this);
        c_2.F(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getThemeBackground(this));

        prefManager = new PrefManager(this);
        progressDialog = new ProgressDialog(this);
        tvTvAutoRenew = findViewById(R.id.tv_tv_auto_renew);
        tvMovieAutoRenew = findViewById(R.id.tv_movie_auto_renew);
        tvSeriesAutoRenew = findViewById(R.id.tv_series_auto_renew);
        ivTvAutoRenew = findViewById(R.id.iv_tv_auto_renew);
        ivMovieAutoRenew = findViewById(R.id.iv_movie_auto_renew);
        ivSeriesAutoRenew = findViewById(R.id.iv_series_auto_renew);
        pbLiveTv = findViewById(R.id.pb_live_tv);
        pbMovie = findViewById(R.id.pb_movie);
        pbSerials = findViewById(R.id.pb_serials);

        if (!prefManager.isDownloadEnabled()) {
            findViewById(R.id.iv_file_download).setVisibility(View.GONE);
        }
        if (Boolean.FALSE.equals(prefManager.isRadioEnabled())) {
            findViewById(R.id.iv_radio).setVisibility(View.GONE);
        }
        open(R.id.select_live, LiveTvActivity.class);
        open(R.id.select_movie, MovieActivity.class);
        open(R.id.select_serials, SeriesActivity.class);
        open(R.id.select_epg, CategoriesActivity.class);
        open(R.id.select_catch_up, CatchUpActivity.class);
        open(R.id.select_multiple_screen, MultipleScreenActivity.class);
        open(R.id.iv_radio, RadioActivity.class);
        open(R.id.iv_notifications, NotificationsActivity.class);
        open(R.id.iv_file_download, DownloadActivity.class);
        open(R.id.iv_profile, ProfileActivity.class);
        open(R.id.iv_settings, SettingActivity.class);
        logoutButton();
        findViewById(R.id.ll_tv_auto_renew).setOnClickListener(view -> load(new BlackPantherFavoriteCallback(this, 0), 0, pbLiveTv));
        findViewById(R.id.ll_movie_auto_renew).setOnClickListener(view -> load(new BlackPantherCallback(this, 1), 1, pbMovie));
        findViewById(R.id.ll_series_auto_renew).setOnClickListener(view -> load(new BlackPantherFavoriteCallback(this, 2), 2, pbSerials));

        updateDateStatus(HelperUtils.isEmptyValue(prefManager, "date_tv"), "date_tv", true);
        updateDateStatus(HelperUtils.isEmptyValue(prefManager, "date_movies"), "date_movies", true);
        updateDateStatus(HelperUtils.isEmptyValue(prefManager, "date_series"), "date_series", true);

        new Handler(Looper.getMainLooper()).postDelayed(new DelayedTask(this, 20), 600);
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.select_live).requestFocus();
        }
    }

    /**
     * Loads one section from the server; offline only the bar hides and a toast shows.
     */
    public final void load(ActionCallback listener, int type, ProgressBar bar) {
        if (NetworkUtils.isConnected(this)) {
            new LoadDataTask(this, listener, type).execute();
        } else {
            bar.setVisibility(View.GONE);
            Toasty.makeText(this, true, getString(R.string.err_internet_not_connected), 0);
        }
    }

    public static void startLoading(BlackPantherActivity activity) {
        if (!activity.isFinishing() && !activity.progressDialog.isShowing()) {
            activity.progressDialog.show();
        }
    }

    public static void finishLoading(BlackPantherActivity activity) {
        Dialog dialog = activity.progressDialog;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
