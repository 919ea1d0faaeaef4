// Stand-in for the OneSignal SDK (not served): push is not set up, so these do nothing.
package com.onesignal.core.internal.purchases.impl;

public final class a_2 {

    public static void a(a_2 tracker) {
    }
}
