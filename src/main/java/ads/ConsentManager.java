package ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Asks the consent SDK for the user's ad consent when a home screen opens, and shows the consent
 * form while consent is required or unknown. ConsentFormListener and ConsentDismissListener carry
 * the flow on. context must be an Activity.
 */
public final class ConsentManager {
    public final Context context;
    public final ConsentInformation consentInformation;
    /** Set once a failed form load was tried again; each load gets a new listener. */
    public boolean retriedLoad;

    public ConsentManager(Context context) {
        this.context = context;
        this.consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    public void requestConsent() {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        // A failed update shows nothing; the ad code then reads the status it already has.
        consentInformation.requestConsentInfoUpdate((Activity) context, params, new ConsentFormListener(this), formError -> {
        });
    }

    public void loadConsentForm() {
        ConsentFormListener listener = new ConsentFormListener(this);
        UserMessagingPlatform.loadConsentForm(context, listener, listener);
    }
}
