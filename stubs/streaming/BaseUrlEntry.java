// Stand-in for a renamed media3 internal (a DASH base URL), used only by app.core.MultiRoleHolder's library cases.
package streaming;

public class BaseUrlEntry {
    public Object serviceLocation;
    public int priority;
    public int weight;
}
