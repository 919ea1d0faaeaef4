/*
 * Builds the home dashboard: a network-type icon, today's date, a greeting with the user name, and
 * seven tappable tiles that all share one PlaylistClickListener type and differ only by an index.
 * Live and movie shimmer placeholders are shown or hidden according to the stored login state. On
 * devices that are not TV boxes it also requests ad consent and preloads a rewarded ad and an
 * interstitial ad, depending on AppConfig flags. onResume reads the AppConfig flags
 * refreshRequired and restartRequired, clears each one, and then acts on it, so every request set
 * elsewhere is handled once.
 */
package lantevik.welmetro.activity;

import androidx.core.view.ViewCompat;
import edge.EdgeToEdgeHelper;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.ScreenBackCallback;
import androidx.nemosofts.material.ShimmerEffects;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;

import ads.ConsentManager;
import ads.InterstitialLoadCallback;
import ads.RewardedLoadCallback;

import app.welmetro.handlers.BaseLayoutActivity;
import app.welmetro.handlers.DelayedTask;
import app.welmetro.handlers.InsetsPaddingListener;
import app.welmetro.handlers.PlaylistClickListener;

import com.bumptech.glide.c_2;
import com.gecko.player.R;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;


import config.AppConfig;

import util.ActivityUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import prefs.PrefManager;

import theme.ThemeHelper;

import data.SeriesData;


import permissions.PermissionCallback;
import permissions.PermissionManager;

public class PlaylistActivity extends BaseLayoutActivity {

    public ShimmerEffects liveShimmer;
    public ShimmerEffects movieShimmer;
    public PrefManager session;

    /**
     * Passed to setRequestedOrientation; Android reads the value 0 as landscape.
     */
    public static final int DEFAULT_MODE = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_themes_one_ui_playlist;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(DEFAULT_MODE);
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(13));

        c_2.E(this);
        c_2.F(this);

        OnBackPressedCallback onBackPressedCallback = new ScreenBackCallback(this, 11);
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeHelper.getBackgroundRes(this));

        session = new PrefManager(this);

        ImageView iv_wifi = findViewById(R.id.iv_wifi);
        // The off icon is set first when there is no connection; any later branch whose connection
        // type matches overwrites it.
        if (!NetworkUtils.isConnected(this)) {
            iv_wifi.setImageResource(R.drawable.ic_wifi_off);
        }
        // Mobile data gets selector_none, Wi-Fi gets the Wi-Fi icon and Ethernet the Ethernet
        // icon, checked in that order, so only the first match is applied.
        if(NetworkUtils.isConnectedMobile(this)){
            iv_wifi.setImageResource(R.drawable.selector_none);
        } else if(NetworkUtils.isConnectedWifi(this)){
            iv_wifi.setImageResource(R.drawable.ic_wifi);
        } else if(NetworkUtils.isConnectedEthernet(this)){
            iv_wifi.setImageResource(R.drawable.ic_ethernet);
        }

        TextView iv_app_date = findViewById(R.id.iv_app_date);
        try {
            // Pattern gives an abbreviated weekday, the day without a leading zero, an abbreviated
            // month and a four-digit year, in the device's default locale.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, d MMM yyyy");
            iv_app_date.setText(simpleDateFormat.format(Calendar.getInstance().getTime()));
        } catch (Exception e){
            // the date is left out on failure
        }

        TextView tv_user_name = findViewById(R.id.tv_user_name);
        try {
            // Joins the localized label, one space and the stored username into a single line of
            // text.
            tv_user_name.setText(getString(R.string.user_list_user_name) + " " + session.getUsername());
        } catch (Exception e){
            // the user name is left out on failure
        }

        // Each index from 0 to 6 tells the shared listener which tile was tapped, so an index must
        // stay paired with its view.
        findViewById(R.id.iv_notifications).setOnClickListener(new PlaylistClickListener(this, 0));
        findViewById(R.id.iv_file_download).setOnClickListener(new PlaylistClickListener(this, 1));
        findViewById(R.id.iv_profile_re).setOnClickListener(new PlaylistClickListener(this, 2));
        findViewById(R.id.iv_settings).setOnClickListener(new PlaylistClickListener(this, 3));
        findViewById(R.id.select_multiple_screen).setOnClickListener(new PlaylistClickListener(this, 4));
        findViewById(R.id.select_live).setOnClickListener(new PlaylistClickListener(this, 5));
        findViewById(R.id.select_movie).setOnClickListener(new PlaylistClickListener(this, 6));

        // On TV boxes the live tile takes the initial focus so that D-pad navigation starts there.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.select_live).requestFocus();
        }

        liveShimmer = findViewById(R.id.shimmer_view_live);
        movieShimmer = findViewById(R.id.shimmer_view_movie);

        // Sets the initial placeholder state; onResume repeats this only when refreshRequired was
        // set.
        updateShimmerVisibility();

        if (!DeviceUtils.isTvBox(this)) {
            new ConsentManager(this).requestConsent();

            // The rewarded ad is preloaded if any single ad type is enabled, not only when
            // rewarded ads are.
            if (AppConfig.showBanner || AppConfig.showInterstitial || AppConfig.showRewarded || AppConfig.showNative || AppConfig.showAppOpen) {
                AdRequest adRequest = new AdRequest.Builder().build();
                RewardedAd.load(getApplicationContext(), AppConfig.rewardedAdId, adRequest, new RewardedLoadCallback());
            }

            // Boolean.TRUE.equals treats a null flag as false, so the interstitial is loaded only
            // when npaEnabled is explicitly true.
            if (Boolean.TRUE.equals(AppConfig.npaEnabled)) {
                // The "npa" = "1" extras bundle attached through AdMobAdapter is what AdMob reads
                // as a request for non-personalized ads.
                AdRequest adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, SeriesData.createBundle("npa", "1"))
                        .build();
                InterstitialAd.load(getApplicationContext(), AppConfig.interstitialAdId, adRequest, new InterstitialLoadCallback());
            }
        }

        PermissionManager.getInstance().requestPermission(false, new PermissionCallback());

        // Runs DelayedTask on the main thread 600 ms after onCreate, once the layout and listeners
        // above are in place.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedTask(this, 4), 600);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled only on ACTION_DOWN: it exits the app and consumes the event; every
        // other key falls through to the default handling.
        if (event.getAction()==KeyEvent.ACTION_DOWN){
            if (keyCode== KeyEvent.KEYCODE_BACK) {
                ActivityUtils.exitApp(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onResume() {
        // Each flag is cleared before its action runs, so one request causes one refresh or one
        // recreate rather than repeating on every resume.
        if (Boolean.TRUE.equals(AppConfig.refreshRequired)) {
            AppConfig.refreshRequired = false;
            updateShimmerVisibility();
        }
        if (Boolean.TRUE.equals(AppConfig.restartRequired)) {
            AppConfig.restartRequired = false;
            // recreate rebuilds the activity, so layout, listeners and ad loading run again from
            // onCreate.
            recreate();
        }
        super.onResume();
    }

    public final void updateShimmerVisibility() {
        // Only an explicit FALSE hides the placeholders; a true or null login state shows them.
        if (Boolean.FALSE.equals(session.isLoggedIn())) {
            liveShimmer.setVisibility(View.GONE);
            movieShimmer.setVisibility(View.GONE);
        } else {
            liveShimmer.setVisibility(View.VISIBLE);
            movieShimmer.setVisibility(View.VISIBLE);
        }
    }
}
