// Stand-in for a renamed media3 internal (a listener set's event), used only by DispatchRunnable's default case.
package events;

import registry.ListenerRegistry;

public class ListenerHolder {
    public ListenerRegistry registry;
}
