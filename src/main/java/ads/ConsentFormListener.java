/*
 * Drives the consent form through ConsentManager. A successful info update loads the form. A
 * loaded form is shown on the manager's context while consent is still needed. A load failure gets
 * a single retry. The retriedLoad flag on the manager is reset by each info update that has a form
 * available and is set by the first failed load after it.
 */
package ads;

import android.app.Activity;

import com.google.android.gms.internal.consent_sdk.zzj;

import consent.ConsentForm;
import consent.ConsentInfoUpdateListener;
import consent.FormError;
import consent.OnConsentFormLoadFailureListener;
import consent.OnConsentFormLoadSuccessListener;

public final class ConsentFormListener implements ConsentInfoUpdateListener, OnConsentFormLoadSuccessListener, OnConsentFormLoadFailureListener {
    public final ConsentManager manager;

    public ConsentFormListener(ConsentManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        zzj info = (zzj) manager.consentInformation;
        if (info.isConsentFormAvailable()) {
            // Resetting here gives each info update its own single retry.
            manager.retriedLoad = false;
            manager.loadConsentForm();
        }
    }

    @Override
    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
        zzj info = (zzj) manager.consentInformation;
        // Show the form only while consent is required (2) or unknown (0)
        if (info.getConsentStatus() != 2
                && info.getConsentStatus() != 0) {
            // Otherwise the loaded form is left unshown.
            return;
        }
        // The manager's context must be an Activity, or this cast throws ClassCastException.
        consentForm.show((Activity) manager.context, new ConsentDismissListener(manager));
    }

    @Override
    public void onConsentFormLoadFailure(FormError e) {
        // A load failure starts one more load; further failures wait for the next info update.
        if (!manager.retriedLoad) {
            manager.retriedLoad = true;
            manager.loadConsentForm();
        }
    }
}
