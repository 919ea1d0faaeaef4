// Stand-in for the OneSignal SDK (not served): push is not set up, so these do nothing.
package com.onesignal.common.threading;

public final class c_2 {
}
