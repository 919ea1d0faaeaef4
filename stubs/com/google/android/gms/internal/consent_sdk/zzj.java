// Stand-in for the User Messaging Platform consent SDK (not served): consent is "not required".
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

import consent.ConsentInfoUpdateListener;

/**
 * The consent state: not required, and no form to show.
 */
public final class zzj implements ConsentInformation {

    @Override
    public int getConsentStatus() {
        return ConsentStatus.NOT_REQUIRED;
    }

    @Override
    public boolean isConsentFormAvailable() {
        return false;
    }

    /**
     * The update always succeeds: the status stays "not required".
     */
    @Override
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         ConsentInfoUpdateListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        onSuccess.onConsentInfoUpdateSuccess();
    }
}
