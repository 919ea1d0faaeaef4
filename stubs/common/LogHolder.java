// Stand-in for media3's Log (renamed): hands on to android.util.Log.
package common;

import android.util.Log;

public final class LogHolder {

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
