// Stand-in for media3's Util (renamed): user agent, content type and the helpers used hand on to the real androidx.media3.common.util.Util.
package common;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import androidx.media3.common.util.Util;

public final class ConstantsHolder {

    public static final String deviceInfo = Util.DEVICE_DEBUG_INFO;
    public static final String DEVICE_INFO = Util.DEVICE_DEBUG_INFO;

    public static String getUserAgent(Context context, String applicationName) {
        return Util.getUserAgent(context, applicationName);
    }

    public static int inferContentType(Uri uri) {
        return Util.inferContentType(uri);
    }

    public static Handler newHandler(Handler.Callback callback) {
        return Util.createHandlerForCurrentOrMainLooper(callback);
    }

    public static int searchCeil(long[] array, long value, boolean inclusive) {
        return Util.binarySearchCeil(array, value, inclusive, false);
    }
}
