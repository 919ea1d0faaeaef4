/*
 * Shows an AdMob app-open ad when the app as a whole comes back to the foreground, and keeps one
 * ad preloaded for that moment. The constructor attaches the instance to both the activity
 * callbacks and the process lifecycle. The activity callbacks track which activity to show on, and
 * the process onStart triggers the show. The public fields are shared state: AppOpenLoadCallback
 * fills in the ad and the load time, and AppOpenContentCallback clears the ad and the showing
 * flag, then starts the next load.
 */
package ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.nemosofts.utils.DeviceUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import config.AppConfig;
import lantevik.welmetro.activity.MyApplication;
import util.DeviceChecker;

public final class AppOpenAdManager implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    public final MyApplication application;
    public AppOpenAd appOpenAd = null;
    /**
     * True from the start of a request until either load callback fires, which keeps a second
     * request from overlapping the first.
     */
    public boolean loading = false;
    /**
     * Set by the content callback once the ad is on screen; while it is true, the tracked activity
     * is not replaced and onStart does not show again.
     */
    public boolean showing = false;
    /**
     * Wall-clock milliseconds of the last successful load, compared against the four-hour window
     * in both loadAd and onStart.
     */
    public long loadTime = 0;
    public Activity currentActivity;

    public AppOpenAdManager(@NonNull MyApplication application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public boolean shouldShowAd() {
        // Every check must pass. The Boolean.TRUE/FALSE.equals forms make a null config value
        // block ads, so adsRestricted must be exactly FALSE, not just unset. TV boxes pass only
        // when tvAdsEnabled is TRUE.
        return (!DeviceUtils.isTvBox(application) || Boolean.TRUE.equals(AppConfig.tvAdsEnabled))
                && Boolean.TRUE.equals(AppConfig.adsEnabled)
                && Boolean.FALSE.equals(AppConfig.adsRestricted)
                && !DeviceChecker.isPremium(application)
                && "admob".equals(AppConfig.adNetwork)
                && AppConfig.appOpenAdId != null
                && !AppConfig.appOpenAdId.isEmpty();
    }

    public void loadAd() {
        // A loaded ad stays usable for 4 hours
        if (loading || (appOpenAd != null && System.currentTimeMillis() - loadTime < 14400000L) || !shouldShowAd()) {
            return;
        }

        loading = true;

        AdRequest request = new AdRequest.Builder().build();

        // The result arrives later through AppOpenLoadCallback, which clears loading and stores
        // the ad and loadTime.
        AppOpenAd.load(application, AppConfig.appOpenAdId, request, new AppOpenLoadCallback(this));
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        // Any reason not to show falls back to loadAd, which itself does nothing while a load is
        // running or a fresh ad is held.
        if (showing || appOpenAd == null || System.currentTimeMillis() - loadTime >= 14400000L
                || currentActivity == null || !shouldShowAd()) {
            loadAd();
            return;
        }
        if (currentActivity != null) {
            String currentActivityName = currentActivity.getClass().getSimpleName();
            // Matched by simple class name, so renaming one of these activities makes the ad show
            // over it again.
            if (currentActivityName.equals("ExoPlayerActivity") || currentActivityName.equals("ExoPlayerLiveActivity") || currentActivityName.equals("MultipleScreenActivity") || currentActivityName.equals("RadioActivity")) {
                loadAd();
                return;
            }
        }

        // The callback is attached before show so that a dismissal or a failure clears the ad and
        // queues the next load.
        appOpenAd.setFullScreenContentCallback(new AppOpenContentCallback(this));
        appOpenAd.show(currentActivity);
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {}
    @Override
    public void onResume(@NonNull LifecycleOwner owner) {}
    @Override
    public void onPause(@NonNull LifecycleOwner owner) {}
    @Override
    public void onStop(@NonNull LifecycleOwner owner) {}
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {}

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Not updated while the ad is showing, so an activity started during the show does not
        // become the target.
        if (!showing) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        if (!showing) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Drops the reference so a destroyed activity is neither shown on nor kept reachable from
        // here.
        if (currentActivity == activity) currentActivity = null;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {}
    @Override
    public void onActivityPaused(@NonNull Activity activity) {}
    @Override
    public void onActivityStopped(@NonNull Activity activity) {}
    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {}
}
