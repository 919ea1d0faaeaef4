// Stand-in for the Google Mobile Ads SDK (not served): every load answers "no fill".
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();
}
