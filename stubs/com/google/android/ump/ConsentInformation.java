// Stand-in for the User Messaging Platform consent SDK (not served): consent is "not required".
package com.google.android.ump;

import android.app.Activity;

import consent.ConsentInfoUpdateListener;
import consent.FormError;

public interface ConsentInformation {

    int getConsentStatus();

    boolean isConsentFormAvailable();

    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                  ConsentInfoUpdateListener onSuccess,
                                  OnConsentInfoUpdateFailureListener onFailure);

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    @interface ConsentStatus {
        int UNKNOWN = 0;
        /**
         * This stub has no REQUIRED status, which the UMP SDK defines as 2.
         */
        int NOT_REQUIRED = 1;
        int OBTAINED = 3;
    }
}
