// Stand-in for a renamed media3 handler wrapper; only a library case uses it.
package common;

import android.os.Handler;

public class LooperHolder {

    public Handler handler;

    public void post(MessageBox message) {
        handler.post(message);
    }
}
