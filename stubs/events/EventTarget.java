// Stand-in for a renamed library internal (not served under this name), used only by library cases of MultiActionCallback; members are placeholders.
package events;

import eventdata.EventInfo;

public class EventTarget {
    public void handle(EventInfo p0) {}
}
