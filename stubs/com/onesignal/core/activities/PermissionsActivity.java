// Stand-in for the OneSignal SDK (not served): push is not set up, so these do nothing.
package com.onesignal.core.activities;

import android.app.Activity;

public class PermissionsActivity extends Activity {

    public static void a(PermissionsActivity activity, String[] permissions, int[] grantResults) {
    }
}
