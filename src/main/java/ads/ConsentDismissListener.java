/*
 * After the consent form closes, asks ConsentManager to load the form again unless the consent
 * status reports consent obtained.
 */
package ads;

import com.google.android.gms.internal.consent_sdk.zzj;

import consent.OnConsentFormDismissedListener;

public final class ConsentDismissListener implements OnConsentFormDismissedListener {
    public final ConsentManager manager;

    public ConsentDismissListener(ConsentManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConsentFormDismissed() {
        // The manager's consent information is cast to zzj to read its status.
        zzj info = (zzj) manager.consentInformation;
        // Reload the form unless consent was obtained (3)
        if (info.getConsentStatus() != 3) {
            manager.loadConsentForm();
        }
    }
}
