/*
 * Finishes an interstitial flow started by AdManager.showInterstitial. Whether the ad is dismissed
 * or fails to show, it clears the shared cached ad, starts a new load through the loader and
 * passes the original request code to the owner's listener, so the caller resumes either way.
 */
package lantevik.welmetro.utils.helper;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads.InterstitialAdLoader;

public final class InterstitialCallback extends FullScreenContentCallback {

    public final int requestCode;
    public final AdManager owner;
    public final InterstitialAdLoader interstitial;

    public InterstitialCallback(AdManager adManager, InterstitialAdLoader interstitial, int requestCode) {
        this.owner = adManager;
        this.interstitial = interstitial;
        this.requestCode = requestCode;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Cleared first, so a later showInterstitial does not reuse the ad that was just shown.
        InterstitialAdLoader.interstitialAd = null;
        interstitial.loadAd();
        owner.listener.onAdResult(requestCode);
        super.onAdDismissedFullScreenContent();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        InterstitialAdLoader.interstitialAd = null;
        interstitial.loadAd();
        // The request code is reported even on failure, so a failed show still lets the caller go
        // on.
        owner.listener.onAdResult(requestCode);
        super.onAdFailedToShowFullScreenContent(adError);
    }
}
