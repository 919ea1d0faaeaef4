/*
 * Builds a landscape home screen with live, movie and series tiles, each showing either a download
 * prompt or a "last updated" span based on dates stored in PrefManager. onCreate wires the views
 * and click handlers, starts a server check when online, and consumes static AppConfig flags that
 * mark freshly updated streams or series. updateDateLabel is the shared path that sets a
 * category's icon, text, overlays and shimmer and then runs a RefreshTask; onResume reruns it when
 * AppConfig.updateDates is set. The fetch methods start a LoadDataTask per category after a
 * connectivity check, and the static showDialog and dismissDialog guard the shared ProgressDialog.
 */
package lantevik.welmetro.activity.ui;

import androidx.core.view.ViewCompat;
import edge.EdgeToEdgeHelper;
import android.annotation.SuppressLint;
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
import app.welmetro.handlers.DelayedTask;
import app.welmetro.handlers.HelperUtils;
import app.welmetro.handlers.WindowInsetsHandler;

import callbacks.HalloweenDialogListener;
import callbacks.HalloweenLoadListener;
import callbacks.HalloweenResultListener;
import callbacks.RefreshTask;
import callbacks.ClickHandler;
import callbacks.LongClickHandler;
import callbacks.DelayedRunnable;

import util.ActivityUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import loader.LoadDataTask;
import app.loader.ServerTask;

import prefs.PrefManager;

import lantevik.welmetro.utils.helper.DatabaseHelper;
import lantevik.welmetro.utils.helper.DataLoader;

import ads.ConsentManager;
import ads.InterstitialLoadCallback;
import ads.RewardedLoadCallback;

import data.SeriesData;


import permissions.PermissionManager;
import permissions.PermissionCallback;

import config.AppConfig;
import util.AppSettings;
import theme.ThemeHelper;

public class HalloweenActivity extends BaseLayoutActivity {

    public DatabaseHelper dbHelper;
    public PrefManager prefManager;
    public DataLoader dataLoader;
    public ProgressDialog progressDialog;

    public TextView tvLiveAutoRenew, tvMovieAutoRenew, tvSeriesAutoRenew;
    public ImageView ivLiveAutoRenew, ivMovieAutoRenew, ivSeriesAutoRenew;
    public TextView tvTotalSerials, tvTotalMovies, tvTotalLive;
    public ProgressBar pbLive, pbMovie, pbSerials;
    public ShimmerEffects shimmerLive, shimmerMovie, shimmerSerials;

    /**
     * All three handlers are bound to the main looper, so anything posted through them runs on the
     * UI thread where the views may be touched.
     */
    public final Handler handlerLive = new Handler(Looper.getMainLooper());
    public final Handler handlerMovie = new Handler(Looper.getMainLooper());
    public final Handler handlerSerials = new Handler(Looper.getMainLooper());

    public static final int DEFAULT_VALUE = 0;
    /**
     * Per-category progress counters; each starts at 0 and is reset to 0 whenever an update flag
     * is consumed in onCreate.
     */
    public int progressLive = DEFAULT_VALUE, progressMovie = DEFAULT_VALUE, progressSerials = DEFAULT_VALUE;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_themes_halloween;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate so the screen starts in landscape before the base class
        // builds the view.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);

        View themeBg = findViewById(R.id.theme_bg);
        ViewCompat.setOnApplyWindowInsetsListener(themeBg, new WindowInsetsHandler(24));

        c_2.E(this);
        c_2.F(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeHelper.getBackground(this));

        prefManager = new PrefManager(this);
        dbHelper = new DatabaseHelper(this);
        dataLoader = new DataLoader(this, 0);
        progressDialog = new ProgressDialog(this, true);
        
        tvLiveAutoRenew = findViewById(R.id.tv_tv_auto_renew);
        tvMovieAutoRenew = findViewById(R.id.tv_movie_auto_renew);
        tvSeriesAutoRenew = findViewById(R.id.tv_series_auto_renew);
        ivLiveAutoRenew = findViewById(R.id.iv_tv_auto_renew);
        ivMovieAutoRenew = findViewById(R.id.iv_movie_auto_renew);
        ivSeriesAutoRenew = findViewById(R.id.iv_series_auto_renew);
        tvTotalSerials = findViewById(R.id.tv_total_serials);
        tvTotalMovies = findViewById(R.id.tv_total_movies);
        tvTotalLive = findViewById(R.id.tv_total_live);
        shimmerLive = findViewById(R.id.shimmer_view_live);
        shimmerMovie = findViewById(R.id.shimmer_view_movie);
        shimmerSerials = findViewById(R.id.shimmer_view_serials);
        pbLive = findViewById(R.id.pb_live_tv);
        pbMovie = findViewById(R.id.pb_movie);
        pbSerials = findViewById(R.id.pb_serials);

        AppSettings.setWifiIcon(findViewById(R.id.iv_wifi), this);

        TextView tvAppDate = findViewById(R.id.iv_app_date);
        try {
            // The pattern gives an abbreviated weekday, day number, short month and four-digit
            // year; any formatting failure is swallowed and leaves the label as laid out.
            @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, d MMM yyyy");
            tvAppDate.setText(dateFormat.format(Calendar.getInstance().getTime()));
        } catch (Exception ignored) {
        }

        if (!prefManager.isDownloadEnabled()){
            findViewById(R.id.iv_file_download).setVisibility(View.GONE);
        }
        // Boolean.FALSE.equals treats a null setting as enabled, so the radio icon stays visible
        // unless radio is explicitly off.
        if (Boolean.FALSE.equals(prefManager.isRadioEnabled())){
            findViewById(R.id.iv_radio).setVisibility(View.GONE);
        }

        // Each view gets a ClickHandler with its own code, and that code picks the action; reusing
        // a code on another view would give both the same behaviour.
        findViewById(R.id.iv_notifications).setOnClickListener(new ClickHandler(this, 7));
        findViewById(R.id.iv_file_download).setOnClickListener(new ClickHandler(this, 10));
        findViewById(R.id.iv_profile).setOnClickListener(new ClickHandler(this, 11));
        findViewById(R.id.iv_profile_re).setOnClickListener(new ClickHandler(this, 12));
        findViewById(R.id.iv_settings).setOnClickListener(new ClickHandler(this, 13));
        findViewById(R.id.select_live).setOnClickListener(new ClickHandler(this, 14));
        findViewById(R.id.select_movie).setOnClickListener(new ClickHandler(this, 0));
        findViewById(R.id.select_serials).setOnClickListener(new ClickHandler(this, 1));
        findViewById(R.id.select_epg).setOnClickListener(new ClickHandler(this, 2));
        findViewById(R.id.select_multiple_screen).setOnClickListener(new ClickHandler(this, 3));
        findViewById(R.id.select_catch_up).setOnClickListener(new ClickHandler(this, 8));
        findViewById(R.id.iv_radio).setOnClickListener(new ClickHandler(this, 9));
        findViewById(R.id.ll_tv_auto_renew).setOnClickListener(new ClickHandler(this, 4));
        findViewById(R.id.ll_movie_auto_renew).setOnClickListener(new ClickHandler(this, 5));
        findViewById(R.id.ll_series_auto_renew).setOnClickListener(new ClickHandler(this, 6));

        // Only the three category tiles take long clicks, each with its own LongClickHandler code.
        findViewById(R.id.select_live).setOnLongClickListener(new LongClickHandler(this, 0));
        findViewById(R.id.select_movie).setOnLongClickListener(new LongClickHandler(this, 1));
        findViewById(R.id.select_serials).setOnLongClickListener(new LongClickHandler(this, 2));

        // A true condition means no date is stored for the category, so the tile shows the
        // download prompt; change is true so the overlay views are updated as well.
        updateDateLabel(HelperUtils.isEmptyValue(prefManager, "date_tv"), "date_tv", true);
        updateDateLabel(prefManager.getDate("date_movies").isEmpty(), "date_movies", true);
        updateDateLabel(prefManager.getDate("date_series").isEmpty(), "date_series", true);

        if (NetworkUtils.isConnected(this)){
            // The check runs only when connected and sends the stored server URL with auth data
            // built from the saved user name and password.
            new ServerTask(new HalloweenResultListener(this, 0), prefManager.getServerURL(), AppSettings.getAuthData(prefManager.getUserName(),prefManager.getPassword())).execute();
        }

        // The flag is a static string reset to "0" before any view work, so it is handled once; if
        // a later step throws, the flag stays consumed. Example: with "1", the live bar becomes
        // visible at 0, the four live overlays are shown and DelayedRunnable code 2 runs 10 ms
        // later on handlerLive.
        if (AppConfig.streamsUpdated.equals("1")) {
            try {
                AppConfig.streamsUpdated = "0";
                pbLive.setVisibility(View.VISIBLE);
                progressLive = DEFAULT_VALUE;
                pbLive.setProgress(DEFAULT_VALUE);
                findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                handlerLive.postDelayed(new DelayedRunnable(this, 2), 10);
            } catch (Exception ignored) {
            }
        }

        // Same one-shot pattern for series, posting DelayedRunnable code 3 on handlerSerials.
        if (AppConfig.seriesUpdated.equals("1")) {
            try {
                AppConfig.seriesUpdated = "0";
                pbSerials.setVisibility(View.VISIBLE);
                progressSerials = DEFAULT_VALUE;
                pbSerials.setProgress(DEFAULT_VALUE);
                findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                handlerSerials.postDelayed(new DelayedRunnable(this, 3), 10);
            } catch (Exception ignored) {
            }
        }

        // Posted on a fresh main-looper handler, so DelayedTask code 22 runs about 600 ms after
        // onCreate.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedTask(this, 22), 600);

        // Consent and ad loading run only off TV boxes.
        if (!DeviceUtils.isTvBox(this)){
            new ConsentManager(this).requestConsent();
            // A single rewarded ad is loaded if any of the five reward flags is set.
            if (AppConfig.isRewardLive || AppConfig.isRewardMovie || AppConfig.isRewardSeries || AppConfig.isRewardEpg || AppConfig.isRewardCatchUp) {
                RewardedAd.load(getApplicationContext(), AppConfig.rewardedAdId, new AdRequest.Builder().build(), new RewardedLoadCallback());
            }
            // Boolean.TRUE.equals makes a null flag count as disabled.
            if (Boolean.TRUE.equals(AppConfig.isInterstitialEnabled)){
                // The key/value bundle is attached as AdMob network extras on the interstitial
                // request only.
                Bundle extras = SeriesData.createBundle("npa", "1");
                AdRequest adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
                InterstitialAd.load(getApplicationContext(), AppConfig.interstitialAdId, adRequest, new InterstitialLoadCallback());
            }
        }
        // Runs on every device type, unlike the ad block above.
        PermissionManager.getInstance().requestPermission(false, new PermissionCallback());

        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        ScreenBackCallback callback = new ScreenBackCallback(this, 24);
        getOnBackPressedDispatcher().addCallback(this, callback);

        // On TV boxes the live tile takes initial focus so remote navigation has a starting point.
        if (DeviceUtils.isTvBox(this)){
            findViewById(R.id.select_live).requestFocus();
        }
    }

    @Override
    public final void onResume() {
        // Each flag is cleared before acting on it; clearing restartRequired before recreate() is
        // what stops the recreated activity's onResume from seeing true and recreating again in a
        // loop.
        if (Boolean.TRUE.equals(AppConfig.updateDates)) {
            AppConfig.updateDates = false;
            updateDateLabel(prefManager.getDate("date_tv").isEmpty(), "date_tv", true);
            updateDateLabel(prefManager.getDate("date_movies").isEmpty(), "date_movies", true);
            updateDateLabel(prefManager.getDate("date_series").isEmpty(), "date_series", true);
        }
        if (Boolean.TRUE.equals(AppConfig.restartRequired)) {
            AppConfig.restartRequired = false;
            recreate();
        }
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        // Errors while closing the database are swallowed so super.onDestroy still runs.
        try {
            if (dbHelper != null){
                dbHelper.close();
            }
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    /**
     * Static and given the activity explicitly; it dismisses only a showing dialog and ignores an
     * IllegalArgumentException from dismiss.
     */
    public static void dismissDialog(HalloweenActivity activity) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            try {
                activity.progressDialog.dismiss();
            } catch (IllegalArgumentException ignored) {
            }
        }
    }

    /**
     * Showing is skipped while the activity is finishing or the dialog is already up, so repeated
     * calls never stack dialogs.
     */
    public static void showDialog(HalloweenActivity activity) {
        if (!activity.isFinishing() && activity.progressDialog != null && !activity.progressDialog.isShowing()) {
            activity.progressDialog.show();
        }
    }

    /**
     * For a true condition the category gets the download icon, empty text, shimmer hidden and, if
     * change is true, its overlay views shown; otherwise it gets the repeat icon, "last updated"
     * plus the stored time span, overlays hidden and shimmer shown unless disabled. A null
     * condition counts as false. An unknown type matches no case, but the RefreshTask still runs,
     * so onCreate alone starts three of them.
     */
    public final void updateDateLabel(Boolean condition, String type, Boolean change) {
        switch (type) {
            case "date_tv":
                ivLiveAutoRenew.setImageResource(Boolean.TRUE.equals(condition) ? R.drawable.ic_file_download : R.drawable.ic_repeate);
                tvLiveAutoRenew.setText(Boolean.TRUE.equals(condition) ? "" : HelperUtils.appendTimeSpan(prefManager, "date_tv", new StringBuilder().append(getString(R.string.last_updated))));
                if (Boolean.TRUE.equals(change)) {
                    int visible = Boolean.TRUE.equals(condition) ? View.VISIBLE : View.GONE;
                    findViewById(R.id.vw_live_tv).setVisibility(visible);
                    findViewById(R.id.vw_live_epg).setVisibility(visible);
                    findViewById(R.id.vw_catch_up).setVisibility(visible);
                    findViewById(R.id.vw_multiple_screen).setVisibility(visible);
                }
                // Shimmer appears only when data exists and the shimmer setting is not explicitly
                // false; a null setting counts as enabled.
                if(Boolean.TRUE.equals(condition) || Boolean.FALSE.equals(prefManager.isShimmerEnabled())) {
                    shimmerLive.setVisibility(View.GONE);
                } else {
                    shimmerLive.setVisibility(View.VISIBLE);
                }
                break;
            case "date_movies":
                ivMovieAutoRenew.setImageResource(Boolean.TRUE.equals(condition) ? R.drawable.ic_file_download : R.drawable.ic_repeate);
                tvMovieAutoRenew.setText(Boolean.TRUE.equals(condition) ? "" : HelperUtils.appendTimeSpan(prefManager, "date_movies", new StringBuilder().append(getString(R.string.last_updated))));
                if (Boolean.TRUE.equals(change)) {
                    findViewById(R.id.vw_movie).setVisibility(Boolean.TRUE.equals(condition) ? View.VISIBLE : View.GONE);
                }
                if(Boolean.TRUE.equals(condition) || Boolean.FALSE.equals(prefManager.isShimmerEnabled())) {
                    shimmerMovie.setVisibility(View.GONE);
                } else {
                    shimmerMovie.setVisibility(View.VISIBLE);
                }
                break;
            case "date_series":
                ivSeriesAutoRenew.setImageResource(Boolean.TRUE.equals(condition) ? R.drawable.ic_file_download : R.drawable.ic_repeate);
                tvSeriesAutoRenew.setText(Boolean.TRUE.equals(condition) ? "" : HelperUtils.appendTimeSpan(prefManager, "date_series", new StringBuilder().append(getString(R.string.last_updated))));
                if (Boolean.TRUE.equals(change)) {
                    findViewById(R.id.vw_serials).setVisibility(Boolean.TRUE.equals(condition) ? View.VISIBLE : View.GONE);
                }
                if(Boolean.TRUE.equals(condition) || Boolean.FALSE.equals(prefManager.isShimmerEnabled())) {
                    shimmerSerials.setVisibility(View.GONE);
                } else {
                    shimmerSerials.setVisibility(View.VISIBLE);
                }
                break;
        }
        new RefreshTask(this, 1).execute();
    }

    /**
     * When offline the live progress bar is hidden so it does not keep showing, and a toast
     * explains why; otherwise a LoadDataTask with index 0 starts with a HalloweenLoadListener.
     */
    public final void fetchLiveTv(){
        if (!NetworkUtils.isConnected(this)) {
            pbLive.setVisibility(View.GONE);
            Toasty.makeText(this,true ,getString(R.string.err_internet_not_connected),0);
            return;
        }
        new LoadDataTask(this, new HalloweenLoadListener(this, 0),0).execute();
    }

    public final void fetchMovies(){
        if (!NetworkUtils.isConnected(this)) {
            pbMovie.setVisibility(View.GONE);
            Toasty.makeText(this,true ,getString(R.string.err_internet_not_connected),0);
            return;
        }
        // Movies use index 1 and, unlike the other two categories, a HalloweenResultListener.
        new LoadDataTask(this, new HalloweenResultListener(this, 1),1).execute();
    }

    public final void fetchSerials(){
        if (!NetworkUtils.isConnected(this)) {
            pbSerials.setVisibility(View.GONE);
            Toasty.makeText(this,true ,getString(R.string.err_internet_not_connected),0);
            return;
        }
        // Series use index 2 with the same offline handling as live TV.
        new LoadDataTask(this, new HalloweenLoadListener(this, 1),2).execute();
    }

    /**
     * Acts as a gate: with no stored live TV date it shows an alert and returns false, so callers
     * can stop before opening live content.
     */
    public final boolean hasTvData() {
        if (prefManager.getDate("date_tv").isEmpty()){
            ActivityUtils.showAlert(this, new HalloweenDialogListener(this, 1));
            return false;
        }
        return true;
    }
}
