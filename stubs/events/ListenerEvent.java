// Stand-in for a renamed media3 internal (a listener event), used only by DispatchRunnable's default case and DelayedTask's library case 18.
package events;

public class ListenerEvent {
    public ListenerEvent(int kind) {
    }
}
