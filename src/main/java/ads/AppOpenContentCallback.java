/*
 * Reacts to the app-open ad's full-screen events by updating the shared fields of
 * AppOpenAdManager, so the next return to the foreground has a fresh ad.
 */
package ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AppOpenContentCallback extends FullScreenContentCallback {
    public final AppOpenAdManager manager;

    public AppOpenContentCallback(AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Drop the used ad so a fresh one gets loaded.
        manager.appOpenAd = null;
        manager.showing = false;
        manager.loadAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        // A failed show is handled like a dismissal: the ad is discarded and a replacement load
        // starts.
        manager.appOpenAd = null;
        manager.showing = false;
        manager.loadAd();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Set only here, once the ad is actually visible.
        manager.showing = true;
    }
}
