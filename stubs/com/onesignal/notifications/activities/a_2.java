// Stand-in for the OneSignal SDK (not served): push is not set up, so these do nothing.
package com.onesignal.notifications.activities;

public class a_2 {
    public static final Companion b = new Companion();

    public static final class Companion {
        public void b(a_2 activity) {
        }
    }
}
