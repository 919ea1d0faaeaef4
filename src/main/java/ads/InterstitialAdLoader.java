/*
 * Requests an AdMob interstitial ad and leaves the result in a static field for the whole process,
 * which InterstitialLoadCallback fills. Instances compare, hash and print by their context alone.
 */
package ads;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Objects;

import config.AppConfig;
import records.RecordBase;

public final class InterstitialAdLoader extends RecordBase {
    public final Context context;
    /**
     * Static, so it holds the last ad loaded by any instance; it stays null until a load succeeds.
     */
    public static InterstitialAd interstitialAd;

    public InterstitialAdLoader(Context context) {
        super(0);
        this.context = context;
    }

    public void loadAd() {
        // Sent through the AdMob adapter extras bundle; npa set to 1 is the AdMob request for
        // non-personalized ads.
        Bundle extras = RecordBase.singleBundle("npa", "1");
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        // Returns at once; the ad shows up in interstitialAd later, when the callback runs.
        InterstitialAd.load(context, AppConfig.interstitialAdId, adRequest, new InterstitialLoadCallback());
    }

    @Override
    public boolean equals(Object obj) {
        // Two loaders are equal when their contexts are equal, which matches hashCode below.
        return obj instanceof InterstitialAdLoader && Objects.equals(context, ((InterstitialAdLoader)obj).context);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(context);
    }

    @Override
    public String toString() {
        Object[] values = new Object[] {context};
        // The name list has one entry, so the output reads like InterstitialAdLoader[s=<context>].
        String[] names = "s".length() == 0 ? new String[0] : "s".split(";");
        StringBuilder builder = new StringBuilder();
        builder.append(InterstitialAdLoader.class.getSimpleName());
        builder.append("[");
        for (int i = 0; i < names.length; i++) {
            builder.append(names[i]);
            builder.append("=");
            builder.append(values[i]);
            // The separator is skipped after the last pair.
            if (i != names.length - 1) {
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }
}
