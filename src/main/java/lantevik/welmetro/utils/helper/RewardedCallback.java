/*
 * Finishes a rewarded-ad flow started by AdManager.showRewarded. Both outcomes clear the shared
 * cached ad and start a new load. A failed show always calls the completion callback, while a
 * dismissal calls it only when the owner's pending flag is set.
 */
package lantevik.welmetro.utils.helper;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads.RewardedAdLoader;

import app.store.MultiCallback;

public final class RewardedCallback extends FullScreenContentCallback {

    public final AdManager owner;
    public final MultiCallback callback;
    public final RewardedAdLoader rewarded;

    public RewardedCallback(AdManager adManager, RewardedAdLoader rewarded, MultiCallback callback, boolean setFavourite) {
        this.owner = adManager;
        this.rewarded = rewarded;
        this.callback = callback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        RewardedAdLoader.rewardedAd = null;
        rewarded.loadAd();
        // pending is read when the ad is dismissed, not when it was shown, so a change made while
        // the ad is on screen takes effect.
        if(owner.pending) {
            callback.onComplete();
        }
        super.onAdDismissedFullScreenContent();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        RewardedAdLoader.rewardedAd = null;
        rewarded.loadAd();
        // A failed show always completes, so the caller is not left waiting.
        callback.onComplete();
        super.onAdFailedToShowFullScreenContent(adError);
    }
}
