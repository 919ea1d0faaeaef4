// Stand-in for a renamed media3 internal (the media codec audio renderer), used only by app.delegate.TargetDelegate's library cases.
package app.delegate;

import android.os.Handler;

public class PlayBoxHolderA {
    public boolean positionAdvancing;
    public boolean endOfStream;
    public boolean ready;
    public EventDispatcher eventDispatcher;
    public LoudnessController loudnessController;
    public WakeupListener wakeupListener;

    public void onRendererCapabilitiesChanged() {
    }

    public static class EventDispatcher {
        public Handler handler;
    }

    public static class LoudnessController {
        public void setSessionId(int sessionId) {
        }
    }

    public static class WakeupListener {
        public Owner owner;

        public void wake() {
        }
    }

    public static class Owner {
        public boolean sleepRequested;
    }
}
