// Stand-in for the User Messaging Platform consent SDK (not served): consent is "not required".
package consent;

public interface OnConsentFormLoadSuccessListener {
    void onConsentFormLoadSuccess(ConsentForm consentForm);
}
