// Stand-in for the AdMob mediation adapter of the Google Mobile Ads SDK (not served): named only as the key of network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
