/*
 * Landscape Christmas-themed home screen that shows live TV, movie and series sections, wires its
 * buttons to shared listener classes and starts content, server and ad loading. onCreate binds
 * views, reflects each section's stored last-update date through updateDateStatus, and reads and
 * resets static AppConfig flags to decide whether progress runnables start. The activity is handed
 * to every callback class it builds, and those classes can reach its public fields, handlers and
 * progress counters. onResume refreshes the dates and snowfall only when AppConfig.updateDates is
 * set, and recreates the screen when AppConfig.restartRequired is set.
 */
package lantevik.welmetro.activity.ui;

import androidx.core.view.ViewCompat;
import edge.EdgeToEdgeHelper;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.ScreenBackCallback;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.ShimmerEffects;
import androidx.nemosofts.material.SnowfallView;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;

import com.bumptech.glide.c_2;
import com.gecko.player.R;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;


import app.welmetro.handlers.BaseLayoutActivity;
import app.welmetro.handlers.HelperUtils;
import app.welmetro.handlers.WindowInsetsHandler;

import app.ui.callbacks.ChristmasActionCallback;
import app.ui.callbacks.ChristmasClickListener;
import app.ui.callbacks.ChristmasDelayedRunnable;
import app.ui.callbacks.ChristmasHolderA;
import app.ui.callbacks.ChristmasHolderB;
import callbacks.ChristmasHolderC;
import app.ui.callbacks.ChristmasLongClickListener;
import app.ui.callbacks.ChristmasProgressRunnable;

import util.ActivityUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import loader.LoadDataTask;
import app.loader.ServerTask;

import config.AppConfig;

import util.AppSettings;

import ads.ConsentManager;
import ads.InterstitialLoadCallback;
import ads.RewardedLoadCallback;

import prefs.PrefManager;

import lantevik.welmetro.utils.helper.DatabaseHelper;
import lantevik.welmetro.utils.helper.DataLoader;

import data.SeriesData;


import sa.a_2;
import sa.e_2;

import t4.b_2;

import theme.ThemeHelper;

/**
 * Fields are public and this activity is passed into each callback, holder and runnable class it
 * builds, so those classes can reach the views, handlers and counters.
 */
public class ChristmasActivity extends BaseLayoutActivity {

    public ImageView movieAutoRenewIcon, seriesAutoRenewIcon, tvAutoRenewIcon;
    public PrefManager appData;
    public ProgressDialog loadingDialog;
    public DatabaseHelper database;
    public TextView tvAutoRenewText, movieAutoRenewText, seriesAutoRenewText;
    public ShimmerEffects liveShimmer, movieShimmer, seriesShimmer;
    public TextView totalSeriesText, totalMoviesText, totalLiveText;
    public ProgressBar liveTvProgress, movieProgress, seriesProgress;
    /**
     * One main-thread handler per section; onCreate posts progress runnables to liveHandler and
     * seriesHandler, and movieHandler is not posted to in this class.
     */
    public final Handler liveHandler = new Handler(Looper.getMainLooper());
    public final Handler movieHandler = new Handler(Looper.getMainLooper());
    public final Handler seriesHandler = new Handler(Looper.getMainLooper());
    /**
     * Each counter is reset to DEFAULT_VALUE just before its section's progress runnable is
     * posted, so a run always starts from zero.
     */
    public int liveProgressCount = 0;
    public int movieProgressCount = 0;
    public int seriesProgressCount = 0;

    /**
     * DEFAULT_VALUE is 0 and serves as the reset value for counters and bars, the DataLoader
     * argument and the base of the insets sum.
     */
    public static final int DEFAULT_VALUE = 0;

    public DataLoader userSession;

    @Override
    public final int getLayoutId() { return R.layout.activity_themes_christmas; }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The orientation request comes before super.onCreate, and every view lookup comes after
        // it.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);

        View customView = findViewById(R.id.theme_ui);
        // The insets value is DEFAULT_VALUE + 7 + 15, which evaluates to 22, and the handler is
        // applied to the theme_ui root.
        WindowInsetsHandler insetsHandler = new WindowInsetsHandler( DEFAULT_VALUE +7+ 15);
        ViewCompat.setOnApplyWindowInsetsListener(customView, insetsHandler);

        c_2.E(this);
        c_2.F(this);

        View themeBackground = findViewById(R.id.theme_bg);
        // ThemeHelper picks the background drawable from this context, so the theme can change
        // without touching this layout.
        themeBackground.setBackgroundResource(ThemeHelper.getThemeBackground(this));

        appData = new PrefManager(this);
        database = new DatabaseHelper(this);

        userSession = new DataLoader(this, DEFAULT_VALUE);

        // One dialog instance is created here and reused by showDialog and dismissDialog for the
        // activity's lifetime.
        loadingDialog = new ProgressDialog(this, Boolean.TRUE);

        tvAutoRenewText = findViewById(R.id.tv_tv_auto_renew);
        movieAutoRenewText = findViewById(R.id.tv_movie_auto_renew);
        seriesAutoRenewText = findViewById(R.id.tv_series_auto_renew);
        tvAutoRenewIcon = findViewById(R.id.iv_tv_auto_renew);
        movieAutoRenewIcon = findViewById(R.id.iv_movie_auto_renew);
        seriesAutoRenewIcon = findViewById(R.id.iv_series_auto_renew);
        totalSeriesText = findViewById(R.id.tv_total_serials);
        totalMoviesText = findViewById(R.id.tv_total_movies);
        totalLiveText = findViewById(R.id.tv_total_live);
        liveShimmer = findViewById(R.id.shimmer_view_live);
        movieShimmer = findViewById(R.id.shimmer_view_movie);
        seriesShimmer = findViewById(R.id.shimmer_view_serials);
        liveTvProgress = findViewById(R.id.pb_live_tv);
        movieProgress = findViewById(R.id.pb_movie);
        seriesProgress = findViewById(R.id.pb_serials);

        AppSettings.setWifiStatus(findViewById(R.id.iv_wifi), this);

        TextView tvAppDate = findViewById(R.id.iv_app_date);
        // The pattern yields a weekday abbreviation, an unpadded day number, a month abbreviation
        // and a four-digit year; any formatting exception leaves the date text as it is.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("EEE, d MMM yyyy");
            Date date = Calendar.getInstance().getTime();
            tvAppDate.setText(sdf.format(date));
        } catch (Exception ignored) {}


        if (!appData.isDownloadEnabled()) {
            findViewById(R.id.iv_file_download).setVisibility(View.GONE);
        }

        // Only a result equal to false hides the radio icon; Boolean.FALSE.equals also tolerates a
        // null result without throwing.
        if (Boolean.FALSE.equals(appData.isRadioEnabled())) {
            findViewById(R.id.iv_radio).setVisibility(View.GONE);
        }

        // All fifteen buttons share one listener class, and the integer selects the action; codes
        // 0 to 14 are each used exactly once across these views.
        findViewById(R.id.iv_notifications).setOnClickListener(new ChristmasClickListener(this, 3));
        findViewById(R.id.iv_file_download).setOnClickListener(new ChristmasClickListener(this, 9));
        findViewById(R.id.iv_profile).setOnClickListener(new ChristmasClickListener(this, 10));
        findViewById(R.id.iv_profile_re).setOnClickListener(new ChristmasClickListener(this, 11));
        findViewById(R.id.iv_settings).setOnClickListener(new ChristmasClickListener(this, 12));
        findViewById(R.id.select_live).setOnClickListener(new ChristmasClickListener(this, 13));
        findViewById(R.id.select_movie).setOnClickListener(new ChristmasClickListener(this, 14));
        findViewById(R.id.select_serials).setOnClickListener(new ChristmasClickListener(this, 0));
        findViewById(R.id.select_epg).setOnClickListener(new ChristmasClickListener(this, 1));
        findViewById(R.id.select_multiple_screen).setOnClickListener(new ChristmasClickListener(this, 2));
        findViewById(R.id.select_catch_up).setOnClickListener(new ChristmasClickListener(this, 7));
        findViewById(R.id.iv_radio).setOnClickListener(new ChristmasClickListener(this, 8));
        findViewById(R.id.ll_tv_auto_renew).setOnClickListener(new ChristmasClickListener(this, 4));
        findViewById(R.id.ll_movie_auto_renew).setOnClickListener(new ChristmasClickListener(this, 5));
        findViewById(R.id.ll_series_auto_renew).setOnClickListener(new ChristmasClickListener(this, 6));

        // Long presses use a separate listener class whose codes 0, 1 and 2 map to the live, movie
        // and serials tiles in that order.
        findViewById(R.id.select_live).setOnLongClickListener(new ChristmasLongClickListener(this, 0));
        findViewById(R.id.select_movie).setOnLongClickListener(new ChristmasLongClickListener(this, 1));
        findViewById(R.id.select_serials).setOnLongClickListener(new ChristmasLongClickListener(this, 2));

        // Passing TRUE as isSupported lets each call also toggle the section's overlay views, and
        // each of the three calls starts its own ChristmasHolderC task.
        updateDateStatus(HelperUtils.isEmptyValue(appData, "date_tv"), "date_tv", Boolean.TRUE);
        updateDateStatus(appData.getDate("date_movies").isEmpty(), "date_movies", Boolean.TRUE);
        updateDateStatus(appData.getDate("date_series").isEmpty(), "date_series", Boolean.TRUE);

        // The server request is only sent when a connection exists; offline, it is silently
        // skipped with no message.
        if (NetworkUtils.isConnected(ChristmasActivity.this)) {
            new ServerTask(new ChristmasHolderB(this, 0), appData.getBaseUrl(), AppSettings.buildUrl(appData.getUserName(), appData.getPassword())).execute();
        }

        // The static flag is reset to "0" before anything else, so the progress run starts once
        // per time the flag is set; the bar is zeroed, the live overlays are shown and runnable
        // code 2 is posted after 10 ms.
        if (AppConfig.streamsUpdated.equals("1")) {
            try {
                AppConfig.streamsUpdated = "0";
                liveTvProgress.setVisibility(View.VISIBLE);
                liveProgressCount = DEFAULT_VALUE;
                liveTvProgress.setProgress(DEFAULT_VALUE);
                findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                liveHandler.postDelayed(new ChristmasProgressRunnable(this, 2), 10);
            } catch (Exception ignored) {}
        }
        // Same sequence for series with runnable code 3; movies have no matching flag here.
        if (AppConfig.seriesUpdated.equals("1")) {
            try {
                AppConfig.seriesUpdated = "0";
                seriesProgress.setVisibility(View.VISIBLE);
                seriesProgressCount =DEFAULT_VALUE;
                seriesProgress.setProgress(DEFAULT_VALUE);
                findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                seriesHandler.postDelayed(new ChristmasProgressRunnable(this, 3), 10);
            } catch (Exception ignored) {}
        }
        // These handlers are not kept in fields, so the two delayed runnables (codes 0 at 500 ms
        // and 1 at 600 ms) cannot be removed through this class once posted.
        new Handler(Looper.getMainLooper()).postDelayed(new ChristmasDelayedRunnable(this, 0), 500);
        new Handler(Looper.getMainLooper()).postDelayed(new ChristmasDelayedRunnable(this, 1), 600);

        // Consent and ad loading happen only on non-TV devices; consent is requested before any ad
        // request is built.
        if (!DeviceUtils.isTvBox(this)) {
            new ConsentManager(this).requestConsent();
            // A rewarded ad is loaded if any one of the five ad flags is on, using the application
            // context so the load does not hold this activity.
            if (AppConfig.adEnabledA || AppConfig.adEnabledB ||
                    AppConfig.adEnabledC || AppConfig.adEnabledD ||
                    AppConfig.adEnabledE) {
                Context context = getApplicationContext();
                AdRequest adRequest = new AdRequest.Builder().build();
                RewardedAd.load(context, AppConfig.rewardedAdId, adRequest, new RewardedLoadCallback());
            }
            // The interstitial request carries an "npa" extra set to "1" through the AdMob adapter
            // bundle, unlike the rewarded request above.
            if (Boolean.TRUE.equals(AppConfig.interstitialEnabled)) {
                Context context = getApplicationContext();
                // Request non-personalized ads
                Bundle extras = SeriesData.createBundle("npa", "1");
                AdRequest adRequestForInter = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
                InterstitialAd.load(context, AppConfig.interstitialAdId, adRequestForInter, new InterstitialLoadCallback());
            }
        }
        e_2.a().requestPermission(false, new a_2());
        // Registering with this activity as owner ties the back callback to its lifecycle.
        ScreenBackCallback backCallback = new ScreenBackCallback(this, 22);
        getOnBackPressedDispatcher().addCallback(this, backCallback);
        // On TV boxes the live tile takes initial focus so remote navigation starts there.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.select_live).requestFocus();
        }
    }


    /**
     * statusFlag is true when the stored date for dateKey is empty, as every caller passes
     * isEmpty. Example: empty "date_movies" gives the download icon, blank text, vw_movie visible
     * and the shimmer hidden; a stored date with auto-renew on gives the repeat icon, "last
     * updated" text with a time span, vw_movie gone and the shimmer shown. A null dateKey throws
     * on the string switch.
     */
    public final void updateDateStatus(Boolean statusFlag, String dateKey, Boolean isSupported) {
        switch (dateKey) {
            case "date_tv":
                tvAutoRenewIcon.setImageResource(Boolean.TRUE.equals(statusFlag) ? R.drawable.ic_file_download : R.drawable.ic_repeate);
                tvAutoRenewText.setText(Boolean.TRUE.equals(statusFlag) ? "" : HelperUtils.appendTimeSpan(appData, "date_tv", new StringBuilder().append(getString(R.string.last_updated))));
                if (Boolean.TRUE.equals(isSupported)) {
                    int vwLiveVisibility = Boolean.TRUE.equals(statusFlag) ? View.VISIBLE : View.GONE;
                    findViewById(R.id.vw_live_tv).setVisibility(vwLiveVisibility);
                    findViewById(R.id.vw_live_epg).setVisibility(vwLiveVisibility);
                    findViewById(R.id.vw_catch_up).setVisibility(vwLiveVisibility);
                    findViewById(R.id.vw_multiple_screen).setVisibility(vwLiveVisibility);
                }
                // The shimmer appears only when a date exists and auto-renew is not explicitly
                // false.
                if (Boolean.TRUE.equals(statusFlag) || Boolean.FALSE.equals(appData.isAutoRenewEnabled())) {
                    liveShimmer.setVisibility(View.GONE);
                } else {
                    liveShimmer.setVisibility(View.VISIBLE);
                }
                break;

            case "date_movies":
                movieAutoRenewIcon.setImageResource(Boolean.TRUE.equals(statusFlag) ? R.drawable.ic_file_download : R.drawable.ic_repeate);
                movieAutoRenewText.setText(Boolean.TRUE.equals(statusFlag) ? "" : HelperUtils.appendTimeSpan(appData, "date_movies", new StringBuilder().append(getString(R.string.last_updated))));
                if (Boolean.TRUE.equals(isSupported)) {
                    findViewById(R.id.vw_movie).setVisibility(Boolean.TRUE.equals(statusFlag) ? View.VISIBLE : View.GONE);
                }
                if (Boolean.TRUE.equals(statusFlag) || Boolean.FALSE.equals(appData.isAutoRenewEnabled())) {
                    movieShimmer.setVisibility(View.GONE);
                } else {
                    movieShimmer.setVisibility(View.VISIBLE);
                }
                break;

            case "date_series":
                seriesAutoRenewIcon.setImageResource(Boolean.TRUE.equals(statusFlag) ? R.drawable.ic_file_download : R.drawable.ic_repeate);
                seriesAutoRenewText.setText(Boolean.TRUE.equals(statusFlag) ? "" : HelperUtils.appendTimeSpan(appData, "date_series", new StringBuilder().append(getString(R.string.last_updated))));
                if (Boolean.TRUE.equals(isSupported)) {
                    findViewById(R.id.vw_serials).setVisibility(Boolean.TRUE.equals(statusFlag) ? View.VISIBLE : View.GONE);
                }
                if (Boolean.TRUE.equals(statusFlag) || Boolean.FALSE.equals(appData.isAutoRenewEnabled())) {
                    seriesShimmer.setVisibility(View.GONE);
                } else {
                    seriesShimmer.setVisibility(View.VISIBLE);
                }
                break;
        }
        // This task runs after every call, even for a key matching no case.
        new ChristmasHolderC(this, 0).execute();
    }

    /**
     * LoadDataTask type codes are 0 for live, 1 for movies and 2 for series. When offline, only
     * that section's bar is hidden and a toast is shown.
     */
    public final void loadLiveTv() {
        if (NetworkUtils.isConnected(ChristmasActivity.this)) {
            new LoadDataTask(this, new ChristmasHolderA(this, 0), 0).execute();
        } else {
            liveTvProgress.setVisibility(View.GONE);
            Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_internet_not_connected), 0);
        }
    }

    public final void loadMovies() {
        if (NetworkUtils.isConnected(ChristmasActivity.this)) {
            new LoadDataTask(this, new ChristmasHolderB(this, 1), 1).execute();
        } else {
            movieProgress.setVisibility(View.GONE);
            Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_internet_not_connected), 0);
        }
    }

    public final void loadSeries() {
        if (NetworkUtils.isConnected(ChristmasActivity.this)) {
            new LoadDataTask(this, new ChristmasHolderA(this, 1), 2).execute();
        } else {
            seriesProgress.setVisibility(View.GONE);
            Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_internet_not_connected), 0);
        }
    }

    /**
     * Returns true as soon as a live TV date is stored; otherwise it shows an alert with action
     * code 1 and returns false, so callers can stop before opening live content.
     */
    public final boolean hasTvData() {
        if (!appData.getDate("date_tv").isEmpty()) {
            return true;
        }
        ActivityUtils.showAlert(this, new ChristmasActionCallback(this, 1));
        return false;
    }


    @Override
    public final void onDestroy() {
        // The database is closed before super.onDestroy, and any error while closing is ignored so
        // destruction always completes.
        try {
            if (database != null) {
                database.close();
            }
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    /**
     * Enabled snowfall sets k to true on every element of the view's G list and then calls a();
     * disabled sets each k to false. The whole body is guarded, so a missing view or failure
     * leaves the screen unchanged.
     */
    public final void updateSnowfall() {
        try {
            SnowfallView view = findViewById(R.id.view_snow_fall);

            // When the preference is on but G is null, the else-if also fails its null check, so
            // only the visibility update below runs.
            if (Boolean.TRUE.equals(appData.preferences.getBoolean("switch_snow_fall", true)) && view.G != null) {
                for (b_2 flake : view.G) {
                    flake.k = true;
                }
                view.a();
            } else if (view.G != null) {
                for (b_2 flake : view.G) {
                    flake.k = false;
                }
            }
            // The preference defaults to true, so the view stays visible unless the switch was
            // explicitly turned off.
            view.setVisibility(
                    !Boolean.TRUE.equals(appData.preferences.getBoolean("switch_snow_fall", true)) ?
                            View.GONE : View.VISIBLE
            );
        } catch (Exception ignored) {}
    }

    @Override
    public final void onResume() {
        // The flag is cleared before refreshing, so dates and snowfall are rebuilt once per time
        // another screen sets it.
        if (Boolean.TRUE.equals(AppConfig.updateDates)) {
            AppConfig.updateDates = Boolean.FALSE;
            updateDateStatus(appData.getDate("date_tv").isEmpty(), "date_tv", Boolean.TRUE);
            updateDateStatus(appData.getDate("date_movies").isEmpty(), "date_movies", Boolean.TRUE);
            updateDateStatus(appData.getDate("date_series").isEmpty(), "date_series", Boolean.TRUE);
            updateSnowfall();
        }
        // The flag is cleared before recreate so the new instance does not recreate again;
        // super.onResume still runs afterwards.
        if (Boolean.TRUE.equals(AppConfig.restartRequired)) {
            AppConfig.restartRequired = Boolean.FALSE;
            recreate();
        }
        super.onResume();
    }

    /**
     * Dismisses only a showing dialog; the IllegalArgumentException that Android throws when the
     * dialog's window is no longer attached is swallowed.
     */
    public static void dismissDialog(ChristmasActivity activity) {
        Dialog dialog = activity.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            try {
                activity.loadingDialog.dismiss();
            } catch (IllegalArgumentException ignored) {
            }
        }
    }

    /**
     * Skipped while the activity is finishing, and an already showing dialog is not shown a second
     * time.
     */
    public static void showDialog(ChristmasActivity activity) {
        if (!activity.isFinishing()) {
            Dialog dialog = activity.loadingDialog;
            if (dialog != null && !dialog.isShowing()) {
                activity.loadingDialog.show();
            }
        }
    }
}
