/*
 * Writes each rewarded load result into the static field of RewardedAdLoader.
 */
package ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    @Override
    public void onAdLoaded(@NonNull RewardedAd ad) {
        RewardedAdLoader.rewardedAd = ad;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError e) {
        // Clearing on failure means an ad from an earlier load is not kept after a reload fails.
        RewardedAdLoader.rewardedAd = null;
    }
}
