/*
 * Requests an AdMob rewarded ad with a default request and stores it in a static field through
 * RewardedLoadCallback. Equality, hash and text form depend only on the context.
 */
package ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.Objects;

import config.AppConfig;
import records.RecordBase;

public final class RewardedAdLoader extends RecordBase {
    public final Context context;
    /**
     * Shared across instances; the load callback sets it on success and resets it to null on
     * failure.
     */
    public static RewardedAd rewardedAd;

    public RewardedAdLoader(Context context) {
        super(0);
        this.context = context;
    }

    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Asynchronous, and unlike the interstitial loader it attaches no extras bundle.
        RewardedAd.load(context, AppConfig.rewardedAdId, adRequest, new RewardedLoadCallback());
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof RewardedAdLoader && Objects.equals(context, ((RewardedAdLoader)obj).context);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(context);
    }

    @Override
    public String toString() {
        Object[] values = new Object[] {context};
        // A single name, s, paired with the context gives RewardedAdLoader[s=<context>].
        String[] names = "s".length() == 0 ? new String[0] : "s".split(";");
        StringBuilder builder = new StringBuilder();
        builder.append(RewardedAdLoader.class.getSimpleName());
        builder.append("[");
        for (int i = 0; i < names.length; i++) {
            builder.append(names[i]);
            builder.append("=");
            builder.append(values[i]);
            if (i != names.length - 1) {
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }
}
