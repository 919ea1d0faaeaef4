// Stand-in for a renamed library internal (not served under this name), used only by library cases of ParentalControlDialog; members are placeholders.
package playback;

import android.os.Handler;
import common.HandlerRef;
import java.util.concurrent.Executor;

public class HandlerExecutor implements Executor {
    public HandlerExecutor(HandlerRef p0, int p1) {}

    public HandlerExecutor(Handler p0, int p1) {}

    public void execute(Runnable p0) {}
}
