// Stand-in for the User Messaging Platform consent SDK (not served): consent is "not required".
package consent;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener onDismissed);
}
