// Stand-in for a renamed library internal (not served under this name), used only by library cases of MultiActionCallback; members are placeholders.
package inapp;

import java.util.HashSet;

public class TriggerUpdater {
    public Listener listener;

    public static class Listener {
        public void setTriggers(HashSet p0) {}
    }
}
