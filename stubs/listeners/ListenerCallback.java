// Stand-in for a renamed media3 internal (a listener set's callback), used only by DispatchRunnable's default case.
package listeners;

import events.ListenerEvent;

public interface ListenerCallback {
    void onEvent(Object instance, ListenerEvent event);
}
