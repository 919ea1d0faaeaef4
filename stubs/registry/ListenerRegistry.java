// Stand-in for a renamed media3 internal (a listener set), used only by DispatchRunnable's default case.
package registry;

import java.util.List;

import listeners.ListenerCallback;

public class ListenerRegistry {
    public List<ListenerCallback> getListeners() {
        return null;
    }

    public Object getInstance() {
        return null;
    }
}
