// Stand-in for a renamed media3 internal (its utilities), used only by app.core.MultiRoleHolder's library cases.
package mediautil;

import android.os.Handler;
import java.util.zip.Inflater;

public class MediaUtil {
    public static boolean postOrRun(Handler handler, Runnable runnable) {
        return false;
    }

    public static boolean inflate(ByteCursor input, ByteCursor output, Inflater inflater) {
        return false;
    }

    public static int constrain(int value, int min, int max) {
        return 0;
    }

    public static Handler createHandler(Object callback) {
        return null;
    }
}
