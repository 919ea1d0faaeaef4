// Stand-in for a renamed library internal (not served under this name), used only by library cases of ParentalControlDialog; members are placeholders.
package playback;

import java.util.HashMap;

public class LoadController {
    public HashMap stateByToken;
    public Tracker tracker;

    public static class Tracker {
        public void refresh() {}
    }
}
