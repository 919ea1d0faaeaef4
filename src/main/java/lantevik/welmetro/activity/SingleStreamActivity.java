/*
 * Shows saved streams in a two-column grid, locked to landscape, with an empty-state panel when
 * the list has no items. onCreate builds the views, starts a LoadTask given this activity, wires
 * the header controls to SingleStreamClickHandler by index, sets the network icon, and on non-TV
 * devices requests ad consent and preloads rewarded and interstitial ads. updateEmptyState reads
 * streams to choose between the grid and the empty panel, so it is meaningful only once streams
 * has been filled. The DatabaseHelper opened in onCreate is closed in onDestroy, and onResume
 * recreates the activity when AppConfig.restartRequired is set.
 */
package lantevik.welmetro.activity;

import androidx.core.view.ViewCompat;
import edge.EdgeToEdgeHelper;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.ScreenBackCallback;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.gecko.player.R;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;


import androidx.recyclerview.widget.DefaultItemAnimator;

import app.welmetro.handlers.SingleStreamClickHandler;
import app.welmetro.handlers.BaseLayoutActivity;
import app.welmetro.handlers.DelayedTask;
import handlers.LoadTask;
import app.welmetro.handlers.WindowInsetsHandler;

import util.ActivityUtils;

import java.util.ArrayList;

import lantevik.welmetro.utils.helper.DatabaseHelper;

import ads.ConsentManager;
import ads.InterstitialLoadCallback;
import ads.RewardedLoadCallback;

import data.SeriesData;

import config.AppConfig;


import permissions.PermissionCallback;
import permissions.PermissionManager;

import theme.ThemeUtils;

public class SingleStreamActivity extends BaseLayoutActivity {

    public RecyclerView streamList;
    /**
     * Raw list, so the compiler does not check the element type; code that reads it must know what
     * was put in.
     */
    public ArrayList streams;
    public DatabaseHelper databaseHelper;

    public FrameLayout emptyLayout;
    /**
     * The value 0 equals ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE and is passed straight to
     * setRequestedOrientation.
     */
    public static final int ORIENTATION_LANDSCAPE = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_themes_single_stream;
    }

    /**
     * A non-empty list shows the grid and hides the panel; an empty list hides the grid and fills
     * the panel with a fresh empty-row view.
     */
    public final void updateEmptyState(){
        if (!streams.isEmpty()) {
            streamList.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            // On TV boxes focus moves to the add-URL control, so the remote still has something to
            // select while the grid is hidden.
            if (DeviceUtils.isTvBox(SingleStreamActivity.this)){
                findViewById(R.id.ll_url_add).requestFocus();
            }
            streamList.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            // Clears any earlier empty view first, so repeated calls never stack several copies in
            // the panel.
            emptyLayout.removeAllViews();
            View emptyView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_empty, null);
            // Only the main empty message is shown; the secondary line is hidden.
            emptyView.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
            emptyLayout.addView(emptyView);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Force-lock the screen orientation to landscape mode
        setRequestedOrientation(ORIENTATION_LANDSCAPE);

        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this); // Enable edge-to-edge display for this activity
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new WindowInsetsHandler(3));
        c_2.E(this);
        c_2.F(this);

        getOnBackPressedDispatcher().addCallback(this, new ScreenBackCallback(this, 17));
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));

        databaseHelper = new DatabaseHelper(this);
        streams = new ArrayList<>();

        emptyLayout = findViewById(R.id.fl_empty);
        streamList = findViewById(R.id.rv);

        // Each stream takes one cell, giving two per row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        mLayoutManager.setSpanCount(2);
        streamList.setLayoutManager(mLayoutManager);
        streamList.setItemAnimator(new DefaultItemAnimator());

        // Started only after streams, emptyLayout and streamList are assigned above.
        new LoadTask(this, 8).execute();

        // All four controls share one handler class, told apart by the indexes 0 to 3.
        findViewById(R.id.iv_settings).setOnClickListener(new SingleStreamClickHandler(this, 0));
        findViewById(R.id.iv_notifications).setOnClickListener(new SingleStreamClickHandler(this, 1));
        findViewById(R.id.iv_file_download).setOnClickListener(new SingleStreamClickHandler(this, 2));
        findViewById(R.id.ll_url_add).setOnClickListener(new SingleStreamClickHandler(this, 3));

        ImageView wifiView = findViewById(R.id.iv_wifi);
        // The off icon is set first; any connection type matched below replaces it, so it remains
        // only when none of the three checks matches.
        if (! NetworkUtils.isConnected(this)) {
            wifiView.setImageResource(R.drawable.ic_wifi_off);
        }

        // Set appropriate icon based on network type
        if (NetworkUtils.isConnectedMobile(this)) {
            wifiView.setImageResource(R.drawable.selector_none);
        } else if (NetworkUtils.isConnectedWifi(this)) {
            wifiView.setImageResource(R.drawable.ic_wifi);
        } else if (NetworkUtils.isConnectedEthernet(this)) {
            wifiView.setImageResource(R.drawable.ic_ethernet);
        }

        // Posted to the main looper with a 600 ms delay, so it runs after onCreate has returned.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedTask(this, 16), 600);
        // Consent and ad preloading happen only on devices that are not TV boxes.
        if (!DeviceUtils.isTvBox(this)) {
            new ConsentManager(this).requestConsent();
            // One rewarded ad is preloaded when any of the five reward flags is on;
            // RewardedLoadCallback receives the result.
            if (AppConfig.isRewardLive || AppConfig.isRewardMovie || AppConfig.isRewardSeries
                    || AppConfig.isRewardEpg || AppConfig.isRewardDownload) {
                Context appContext = getApplicationContext();
                AdRequest adRequest = new AdRequest.Builder().build();
                RewardedAd.load(appContext, AppConfig.rewardedAdUnitId, adRequest, new RewardedLoadCallback());
            }
            // Boolean.TRUE.equals treats a null flag as off instead of throwing while unboxing.
            if (Boolean.TRUE.equals(AppConfig.interstitialEnabled)) {
                Context appContext = getApplicationContext();
                // The npa=1 extra, attached for the AdMob adapter, requests non-personalized ads
                // for this interstitial only.
                Bundle extras = SeriesData.createNpaExtras("npa", "1");
                AdRequest adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
                InterstitialAd.load(appContext, AppConfig.interstitialAdUnitId, adRequest, new InterstitialLoadCallback());
            }
        }
        // Requesting permissions
        PermissionManager.getInstance().requestPermission(false, new PermissionCallback());
    }

    @Override
    public final void onDestroy() {
        // Errors from closing are swallowed so super.onDestroy still runs.
        try {
            databaseHelper.close();
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back on key-down opens the exit dialog and consumes the event; every other key goes to
        // the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                ActivityUtils.showExitDialog(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onResume() {
        // The flag is cleared before recreate, so the new instance does not recreate again in its
        // own onResume.
        if (Boolean.TRUE.equals(AppConfig.restartRequired)) {
            AppConfig.restartRequired = false;
            recreate();
        }
        super.onResume();
    }
}
