// Stand-in for a renamed media3 internal (a track group), used only by app.core.MultiRoleHolder's library cases.
package tracks;

public class TrackGroupInfo {
    public int length;
}
