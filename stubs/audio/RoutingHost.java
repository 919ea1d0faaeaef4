// Stand-in for a renamed media3 internal (the host of an audio routing listener), used only by app.core.MultiRoleHolder's library cases.
package audio;

public class RoutingHost {
}
