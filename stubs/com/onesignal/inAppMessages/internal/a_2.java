// Stand-in for the OneSignal SDK (not served): push is not set up, so these do nothing.
package com.onesignal.inAppMessages.internal;

public final class a_2 {
}
