// Stand-in for a renamed AndroidX lifecycle internal (a lock and key object), used only by app.core.MultiRoleHolder's library cases.
package markers;

public class Marker {
    public Marker(int kind) {
    }
}
