// Stand-in for the OneSignal SDK (not served): push is not set up, so these do nothing.
package com.onesignal.core.internal.application.impl;

import com.onesignal.common.threading.c_2;

public final class a_2 {

    public static void a(c_2 waiter) {
    }

    public static void b(a_2 service, Runnable runnable, a_2 listener) {
    }
}
