// Stand-in for the User Messaging Platform consent SDK (not served): consent is "not required".
package com.google.android.ump;

import android.content.Context;

import com.google.android.gms.internal.consent_sdk.zzj;

import consent.OnConsentFormLoadFailureListener;
import consent.OnConsentFormLoadSuccessListener;

public final class UserMessagingPlatform {

    private static final zzj CONSENT_INFORMATION = new zzj();

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return CONSENT_INFORMATION;
    }

    /**
     * There is no form when consent is not required, so neither listener is called.
     */
    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
                                       OnConsentFormLoadFailureListener onFailure) {
    }
}
