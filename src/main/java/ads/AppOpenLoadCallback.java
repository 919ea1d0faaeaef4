/*
 * Writes the outcome of the manager's load request back into the manager's fields.
 */
package ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenAdManager manager;

    public AppOpenLoadCallback(AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(@NonNull AppOpenAd ad) {
        manager.appOpenAd = ad;
        manager.loading = false;
        // Stamped on arrival, so the four-hour freshness window counts from when the load
        // completes, not from the request.
        manager.loadTime = System.currentTimeMillis();
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError e) {
        // No retry here; the next onStart calls loadAd again.
        manager.loading = false;
    }
}
