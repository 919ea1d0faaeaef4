/*
 * Runs a landscape home screen with three content sections: live TV, movies and series. onCreate
 * binds views and wires click and long-click listeners that carry integer codes back into this
 * activity. It sets each section's refresh row from whether that section's saved date key in
 * PrefManager is empty, and starts server-login and poster requests when online. Progress bars,
 * their main-looper handlers and their counters are public fields on the activity, which the
 * helper objects receive. Static AppConfig flags, read in onCreate and onResume, let other screens
 * request a progress run, a date refresh or a full recreate.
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


import handlers.PosterLoader;
import app.welmetro.handlers.BaseLayoutActivity;
import app.welmetro.handlers.DelayedTask;
import app.welmetro.handlers.HelperUtils;
import app.welmetro.handlers.WindowInsetsHandler;

import callbacks.SportsClickListener;
import callbacks.SportsLongClickListener;
import app.ui.callbacks.SportsActivityCallback;
import app.ui.callbacks.SportsActivityListener;
import app.ui.callbacks.SportsProgressRunnable;
import app.ui.callbacks.SportsCallback;
import callbacks.ActivityTask;

import util.ActivityUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.loader.ServerTask;
import loader.LoadDataTask;

import prefs.PrefManager;

import lantevik.welmetro.utils.helper.DatabaseHelper;
import lantevik.welmetro.utils.helper.AdManager;
import lantevik.welmetro.utils.helper.DataLoader;

import ads.ConsentManager;

import data.SeriesData;


import theme.ThemeHelper;

import config.AppConfig;
import util.AppSettings;
import ads.RewardedLoadCallback;
import ads.InterstitialLoadCallback;

import permissions.PermissionCallback;
import permissions.PermissionManager;

/**
 * The lint suppression covers the setText calls that pass assembled strings, such as the date
 * label and the "last updated" text.
 */
@SuppressLint("SetTextI18n")
public class SportsActivity extends BaseLayoutActivity {

    public static final int DEFAULT_VALUE = 0;
    public PrefManager prefManager;
    public DatabaseHelper dbHelper;
    public DataLoader dataLoader;
    public ProgressDialog progressDialog;

    public ImageView ivTvAutoRenew;
    public ImageView ivMovieAutoRenew;
    public ImageView ivSeriesAutoRenew;
    public TextView tvTvAutoRenew;
    public TextView tvMovieAutoRenew;
    public TextView tvSeriesAutoRenew;

    public TextView tvTotalSerials;
    public TextView tvTotalMovies;
    public TextView tvTotalLive;

    public ShimmerEffects shimmerViewLive;
    public ShimmerEffects shimmerViewMovie;
    public ShimmerEffects shimmerViewSerials;

    public ProgressBar pbLiveTv;
    public ProgressBar pbMovie;
    public ProgressBar pbSerials;
    /**
     * Each section has its own main-looper Handler, so a progress runnable for one section is
     * posted and run on the UI thread separately from the others.
     */
    public final Handler handlerLiveTv = new Handler(Looper.getMainLooper());
    public final Handler handlerMovie = new Handler(Looper.getMainLooper());
    public final Handler handlerSerials = new Handler(Looper.getMainLooper());
    /**
     * Counters start at 0 and are reset to 0 in onCreate right before a progress runnable is
     * posted; the runnables receive this activity and can reach these public fields.
     */
    public int progressLiveTv = 0;
    public int progressMovie = 0;
    public int progressSerials = 0;

    @Override
    public final int getLayoutId() {
        // Supplies the layout to BaseLayoutActivity; onCreate looks up views only after
        // super.onCreate has run.
        return R.layout.activity_themes_sports;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Landscape is requested before super.onCreate so the orientation is set before the base
        // class builds the screen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        View rootView = findViewById(R.id.theme_ui);
        // The code 29 is passed unchanged to WindowInsetsHandler, which handles insets on the root
        // view once edge-to-edge drawing is on.
        ViewCompat.setOnApplyWindowInsetsListener(rootView, new WindowInsetsHandler(29));
        c_2.E(this);
        c_2.F(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeHelper.getBackgroundResource(this));

        prefManager = new PrefManager(this);
        dbHelper = new DatabaseHelper(this);
        dataLoader = new DataLoader(this, 0);
        // One dialog instance is shared by the static showDialog and dismissDialog helpers.
        progressDialog = new ProgressDialog(this, true);

        tvTvAutoRenew = findViewById(R.id.tv_tv_auto_renew);
        tvMovieAutoRenew = findViewById(R.id.tv_movie_auto_renew);
        tvSeriesAutoRenew = findViewById(R.id.tv_series_auto_renew);
        ivTvAutoRenew = findViewById(R.id.iv_tv_auto_renew);
        ivMovieAutoRenew = findViewById(R.id.iv_movie_auto_renew);
        ivSeriesAutoRenew = findViewById(R.id.iv_series_auto_renew);

        tvTotalSerials = findViewById(R.id.tv_total_serials);
        tvTotalMovies = findViewById(R.id.tv_total_movies);
        tvTotalLive = findViewById(R.id.tv_total_live);

        shimmerViewLive = findViewById(R.id.shimmer_view_live);
        shimmerViewMovie = findViewById(R.id.shimmer_view_movie);
        shimmerViewSerials = findViewById(R.id.shimmer_view_serials);

        pbLiveTv = findViewById(R.id.pb_live_tv);
        pbMovie = findViewById(R.id.pb_movie);
        pbSerials = findViewById(R.id.pb_serials);

        AppSettings.setWifiIcon(findViewById(R.id.iv_wifi), this);
        TextView tv_app_date = findViewById(R.id.iv_app_date);
        // The pattern gives a short weekday, the day without padding, a short month and a
        // four-digit year in the default locale; any failure leaves the label as laid out.
        try {
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat sdf = new SimpleDateFormat("EEE, d MMM yyyy");
            Date dateweek = Calendar.getInstance().getTime();
            String datetime = sdf.format(dateweek);
            tv_app_date.setText(datetime);
        } catch (Exception e) {
            // ignored
        }

        // The download icon is hidden when downloads are off; its click listener is still attached
        // below, but a GONE view receives no clicks.
        if (!prefManager.isDownloadEnabled()){
            findViewById(R.id.iv_file_download).setVisibility(View.GONE);
        }
        // Boolean.FALSE.equals hides the radio icon only on an explicit false, so a null setting
        // keeps it visible.
        if (Boolean.FALSE.equals(prefManager.isRadioEnabled())){
            findViewById(R.id.iv_radio).setVisibility(View.GONE);
        }

        // Each listener's integer code selects the action inside SportsClickListener. The codes do
        // not follow view order, so keep each code paired with its view when editing.
        findViewById(R.id.iv_notifications).setOnClickListener(new SportsClickListener(this, 4));
        findViewById(R.id.iv_file_download).setOnClickListener(new SportsClickListener(this, 9));
        findViewById(R.id.iv_profile).setOnClickListener(new SportsClickListener(this, 10));
        findViewById(R.id.iv_profile_re).setOnClickListener(new SportsClickListener(this, 11));
        findViewById(R.id.iv_settings).setOnClickListener(new SportsClickListener(this, 12));
        findViewById(R.id.select_live).setOnClickListener(new SportsClickListener(this, 13));
        findViewById(R.id.select_movie).setOnClickListener(new SportsClickListener(this, 14));
        findViewById(R.id.select_serials).setOnClickListener(new SportsClickListener(this, 0));
        findViewById(R.id.select_epg).setOnClickListener(new SportsClickListener(this, 1));
        findViewById(R.id.select_multiple_screen).setOnClickListener(new SportsClickListener(this, 2));
        findViewById(R.id.select_catch_up).setOnClickListener(new SportsClickListener(this, 7));
        findViewById(R.id.iv_radio).setOnClickListener(new SportsClickListener(this, 8));
        findViewById(R.id.ll_tv_auto_renew).setOnClickListener(new SportsClickListener(this, 3));
        findViewById(R.id.ll_movie_auto_renew).setOnClickListener(new SportsClickListener(this, 5));
        findViewById(R.id.ll_series_auto_renew).setOnClickListener(new SportsClickListener(this, 6));

        // Long-click codes 0, 1 and 2 (live, movie, series) are a separate set from the click
        // codes above.
        findViewById(R.id.select_live).setOnLongClickListener(new SportsLongClickListener(this, 0));

        findViewById(R.id.select_movie).setOnLongClickListener(new SportsLongClickListener(this, 1));

        findViewById(R.id.select_serials).setOnLongClickListener(new SportsLongClickListener(this, 2));

        // An empty saved date puts a section in its loading state: download icon, empty label,
        // covering overlays and no shimmer. The live check goes through HelperUtils.isEmptyValue,
        // while movies and series read the string directly.
        updateDateStatus(HelperUtils.isEmptyValue(prefManager, "date_tv"), "date_tv", true);
        if (prefManager.getString("date_movies").isEmpty()) {
            updateDateStatus(true, "date_movies",true);
        } else {
            updateDateStatus(false, "date_movies",true);
        }
        if (prefManager.getString("date_series").isEmpty()) {
            updateDateStatus(true, "date_series",true);
        } else {
            updateDateStatus(false, "date_series",true);
        }

        // Login is sent only when online; the result goes to SportsCallback with code 1.
        if (NetworkUtils.isConnected(this)) {
            ServerTask serverTask = new ServerTask(new SportsCallback(this,1),
                    prefManager.getServerURL(),
                    AppSettings.getLoginBody(prefManager.getUserName(), prefManager.getPassword()));
            serverTask.execute();
        }

        // streamsUpdated is a string flag. It is set back to "0" first, so a later onCreate does
        // not start the run again. All four live overlays are shown, and a SportsProgressRunnable
        // with code 2 is posted 10 ms later on handlerLiveTv. Any exception is swallowed so the
        // rest of onCreate still runs.
        if (AppConfig.streamsUpdated.equals("1")) {
            try {
                AppConfig.streamsUpdated = "0";
                pbLiveTv.setVisibility(View.VISIBLE);
                progressLiveTv = 0;
                pbLiveTv.setProgress(progressLiveTv);
                findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                handlerLiveTv.postDelayed(new SportsProgressRunnable(this,2),10);

            }catch (Exception e){
                // ignored
            }
        }
        // Same pattern for series: only vw_serials is shown, and code 3 is posted on
        // handlerSerials.
        if (AppConfig.seriesUpdated.equals("1")) {
            try {
                AppConfig.seriesUpdated = "0";
                pbSerials.setVisibility(View.VISIBLE);
                progressSerials = 0;
                pbSerials.setProgress(progressSerials);
                findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                handlerSerials.postDelayed(new SportsProgressRunnable(this,3),10);
            }catch (Exception e){
                // ignored
            }
        }

        // The poster request is built by AdManager with "get_poster" and "sports_ui", and its
        // result is delivered to SportsActivityListener with code 1.
        if (NetworkUtils.isConnected(this)) {
            PosterLoader posterLoader = new PosterLoader(
                    new SportsActivityListener(this, 1),
                    new AdManager(this).buildApiRequest("get_poster", "sports_ui", "", "", "")
            );
            posterLoader.execute();
        }

        // DelayedTask with code 26 runs on the main looper 600 ms after onCreate.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedTask(this,26), 600);

        // Consent and ad preloading run only when DeviceUtils does not report a TV box. The
        // rewarded ad is loaded once if any of the five reward flags is set. The interstitial
        // request carries an AdMob extras bundle with "npa" set to "1", which AdMob reads as a
        // request for non-personalized ads.
        if (!DeviceUtils.isTvBox(this)) {
            new ConsentManager(this).requestConsent();
            if(AppConfig.isRewardAdLive || AppConfig.isRewardAdMovie || AppConfig.isRewardAdSeries
                    || AppConfig.isRewardAdEpg || AppConfig.isRewardAdCatchUp) {
                RewardedAd.load(getApplicationContext(), AppConfig.rewardedAdId,
                        new AdRequest.Builder().build(), new RewardedLoadCallback());
            }
            if (Boolean.TRUE.equals(AppConfig.isInterstitialAd)){
                InterstitialAd.load(getApplicationContext(), AppConfig.interstitialAdId, new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class,
                                SeriesData.createBundle("npa","1")).build(), new InterstitialLoadCallback());
            }
        }

        PermissionManager.getInstance().requestPermission(false, new PermissionCallback());

        // Registering with this activity as lifecycle owner keeps the callback active only while
        // the activity is started, and it is removed on destroy.
        ScreenBackCallback onBackPressedCallback = new ScreenBackCallback(this, 29);
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
        // On a TV box the live tile takes first focus, giving D-pad navigation a starting point.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.select_live).requestFocus();
        }
    }

    @Override
    public final void onDestroy() {
        // The database helper is closed before super.onDestroy; any failure is ignored so
        // destruction still completes.
        try {
            if (dbHelper != null) {
                dbHelper.close();
            }
        }catch (Exception e){
            // ignored
        }
        super.onDestroy();
    }

    /**
     * Static and given the activity explicitly, so callback objects holding the activity can call
     * it. It dismisses only a showing dialog and swallows IllegalArgumentException, which dismiss
     * throws when the dialog's window is no longer attached.
     */
    public static void dismissDialog(SportsActivity activity) {
        if (activity.progressDialog != null) {
            if (activity.progressDialog.isShowing()) {
                try {
                    activity.progressDialog.dismiss();
                } catch (IllegalArgumentException e) {
                    // ignored
                }
            }
        }
    }

    /**
     * Shows the dialog only if the activity is not finishing and the dialog is not already up, so
     * repeated calls never stack dialogs.
     */
    public static void showDialog(SportsActivity activity) {
        if (!activity.isFinishing()) {
            if (activity.progressDialog != null) {
                if (!activity.progressDialog.isShowing()) {
                    activity.progressDialog.show();
                }
            }
        }
    }

    @Override
    public final void onResume() {
        // Clears the flag first, then redraws all three sections from their stored dates; this
        // runs before super.onResume.
        if (Boolean.TRUE.equals(AppConfig.updateDates)) {
            AppConfig.updateDates = false;
            updateDateStatus(prefManager.getString("date_tv").isEmpty(), "date_tv",true);
            updateDateStatus(prefManager.getString("date_movies").isEmpty(), "date_movies",true);
            updateDateStatus(prefManager.getString("date_series").isEmpty(), "date_series",true);
        }
        // The static flag is cleared before recreate(). Otherwise the new instance's onResume
        // would see it still true and recreate again in a loop.
        if (Boolean.TRUE.equals(AppConfig.restartRequired)) {
            AppConfig.restartRequired = false;
            recreate();
        }
        super.onResume();
    }

    /**
     * Returns true when a live date is stored. Otherwise it shows the update dialog
     * (SportsActivityCallback code 0) and returns false, so a caller receiving false knows the
     * dialog is already on screen.
     */
    public final boolean hasTvDates() {
        if (!prefManager.getString("date_tv").isEmpty()) {
            return true;
        } else {
            ActivityUtils.showUpdateDialog(this, new SportsActivityCallback(SportsActivity.this,0));
            return false;
        }
    }

    /**
     * When offline, the live progress bar is hidden and a toast is shown instead of starting the
     * task. Otherwise LoadDataTask type 0 reports to SportsCallback code 0. Movies and series
     * report to SportsActivityListener instead.
     */
    public final void loadLiveTv(){
        if (!NetworkUtils.isConnected(this)) {
            pbLiveTv.setVisibility(View.GONE);
            Toasty.makeText(this, true, getString(R.string.err_internet_not_connected), 0);
            return;
        }
        LoadDataTask liveTvLoader = new LoadDataTask(this, new SportsCallback(SportsActivity.this,0), 0);
        liveTvLoader.execute();
    }

    public final void loadMovies(){
        if (!NetworkUtils.isConnected(this)) {
            pbMovie.setVisibility(View.GONE);
            Toasty.makeText(this, true, getString(R.string.err_internet_not_connected), 0);
            return;
        }
        // Type 1 loads movies, and the result goes to SportsActivityListener code 0.
        LoadDataTask loader = new LoadDataTask(this,
                new SportsActivityListener(SportsActivity.this,0),
                1);
        loader.execute();
    }

    public final void loadSeries() {
        if (!NetworkUtils.isConnected(this)) {
            pbSerials.setVisibility(View.GONE);
            Toasty.makeText(this, true, getString(R.string.err_internet_not_connected), 0);
            return;
        }
        // Type 2 loads series, and the result goes to SportsActivityListener code 2.
        LoadDataTask loader = new LoadDataTask(this,
                new SportsActivityListener(SportsActivity.this,2),
                2);
        loader.execute();
    }

    /**
     * isLoading true gives the download icon, an empty label, visible overlays (when
     * isSelectLayout) and hidden shimmer. False gives the repeat icon, "last updated" plus the
     * span from HelperUtils.appendTimeSpan, hidden overlays and shimmer. Boolean.TRUE.equals
     * treats null as false. Example: (false, "date_movies", true) with shimmer enabled shows
     * ic_repeate, a "last updated" label, vw_movie GONE and shimmerViewMovie VISIBLE. An unknown
     * type matches no case but still reaches the ActivityTask.
     */
    public final void updateDateStatus(Boolean isLoading, String type, Boolean isSelectLayout) {
        switch (type) {
            case "date_tv":
                ivTvAutoRenew.setImageResource(Boolean.TRUE.equals(isLoading) ? R.drawable.ic_file_download : R.drawable.ic_repeate);
                tvTvAutoRenew.setText(Boolean.TRUE.equals(isLoading) ? "" : HelperUtils.appendTimeSpan(prefManager, "date_tv", new StringBuilder().append(getString(R.string.last_updated))));
                if (Boolean.TRUE.equals(isSelectLayout)) {
                    findViewById(R.id.vw_live_tv).setVisibility(Boolean.TRUE.equals(isLoading) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.vw_live_epg).setVisibility(Boolean.TRUE.equals(isLoading) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.vw_catch_up).setVisibility(Boolean.TRUE.equals(isLoading) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.vw_multiple_screen).setVisibility(Boolean.TRUE.equals(isLoading) ? View.VISIBLE : View.GONE);
                }
                // Shimmer shows only when the section is not loading and the shimmer setting is
                // not an explicit false; a null setting shows it.
                shimmerViewLive.setVisibility(Boolean.TRUE.equals(isLoading) || Boolean.FALSE.equals(prefManager.isShimmerEnabled()) ? View.GONE : View.VISIBLE);
                break;

            case "date_movies":
                ivMovieAutoRenew.setImageResource(Boolean.TRUE.equals(isLoading) ? R.drawable.ic_file_download : R.drawable.ic_repeate);
                tvMovieAutoRenew.setText(Boolean.TRUE.equals(isLoading) ? "" : HelperUtils.appendTimeSpan(prefManager, "date_movies", new StringBuilder().append(getString(R.string.last_updated))));
                if (Boolean.TRUE.equals(isSelectLayout)) {
                    findViewById(R.id.vw_movie).setVisibility(Boolean.TRUE.equals(isLoading) ? View.VISIBLE : View.GONE);
                }
                shimmerViewMovie.setVisibility(Boolean.TRUE.equals(isLoading) || Boolean.FALSE.equals(prefManager.isShimmerEnabled()) ? View.GONE : View.VISIBLE);
                break;

            case "date_series":
                ivSeriesAutoRenew.setImageResource(Boolean.TRUE.equals(isLoading) ? R.drawable.ic_file_download : R.drawable.ic_repeate);
                tvSeriesAutoRenew.setText(Boolean.TRUE.equals(isLoading) ? "" : HelperUtils.appendTimeSpan(prefManager, "date_series", new StringBuilder().append(getString(R.string.last_updated))));
                if (Boolean.TRUE.equals(isSelectLayout)) {
                    findViewById(R.id.vw_serials).setVisibility(Boolean.TRUE.equals(isLoading) ? View.VISIBLE : View.GONE);
                }
                shimmerViewSerials.setVisibility(Boolean.TRUE.equals(isLoading) || Boolean.FALSE.equals(prefManager.isShimmerEnabled()) ? View.GONE : View.VISIBLE);
                break;
        }
        // ActivityTask code 5 runs after every call, so the three calls in onCreate or onResume
        // start it three times in a row.
        new ActivityTask(SportsActivity.this,5).execute();
    }
}
