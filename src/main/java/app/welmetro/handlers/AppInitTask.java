/*
 * Runs one of two start-up jobs for the application, chosen by mode. Mode 0 opens the database
 * helper for writing once, closes it, and then marks initialization done. Other modes start
 * analytics, the push client and, when the ad settings allow it, the mobile ads library. Each step
 * of the second job sits in its own try, so one failure does not stop the rest.
 */
package app.welmetro.handlers;

import android.content.Context;

import androidx.nemosofts.utils.DeviceUtils;

import com.gecko.player.R;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import config.AppConfig;
import util.DeviceChecker;

import lantevik.welmetro.activity.MyApplication;
import lantevik.welmetro.utils.helper.AdInitListener;
import lantevik.welmetro.utils.helper.DatabaseHelper;

public final class AppInitTask implements Runnable {

    public final int mode;
    public final MyApplication application;

    public AppInitTask(MyApplication application, int mode) {
        this.mode = mode;
        this.application = application;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> {
                try {
                    DatabaseHelper databaseHelper = new DatabaseHelper(application.getApplicationContext());
                    databaseHelper.getWritableDatabase();
                    databaseHelper.close();
                    // initDone is set only after the writable open succeeds; any failure clears
                    // initStarted instead of setting initDone.
                    application.initDone.set(true);
                } catch (Exception f) {
                    application.initStarted.set(false);
                }
            }
            default -> {
                try {
                    FirebaseAnalytics.getInstance(application.getApplicationContext());
                } catch (Exception f) {
                }
                try {
                    // Reads the app id from string resources and passes it, with the application,
                    // to initWithContext on the object returned by sa.e_2.a.getValue().
                    String oneSignal = application.getString(R.string.onesignal_app_id);
                    sa.e_2.a.getValue().initWithContext(application, oneSignal);
                } catch (Exception f) {
                }
                try {
                    Context context = application.getApplicationContext();
                    // Ads start only when every check passes: the app is not premium, the device
                    // is not restricted, it is not a TV box unless ads on TV are allowed, ads are
                    // enabled, and the network is exactly "admob". Boolean.TRUE.equals makes a
                    // null flag count as false.
                    if (!Boolean.TRUE.equals(AppConfig.isPremium)) {
                        if (!DeviceChecker.isRestricted(context)) {
                            if (!DeviceUtils.isTvBox(context) || Boolean.TRUE.equals(AppConfig.isAdsOnTv)) {
                                if (Boolean.TRUE.equals(AppConfig.isAdsEnabled)) {
                                    if ("admob".equals(AppConfig.adNetwork)) {
                                        MobileAds.initialize(context, new AdInitListener());
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception f) {
                }
            }
        }
    }
}
