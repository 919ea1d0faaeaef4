// Stand-in for the OneSignal SDK (not served): push is not set up, so these do nothing.
package sa;

import android.content.Context;

/**
 * The SDK's entry object.
 */
public final class b_2 {

    public void initWithContext(Context context, String appId) {
    }
}
