// Stand-in for a renamed media3 internal (player commands), used only by app.core.MultiRoleHolder's library cases.
package playback;

public class PlayerCommands {
    public static PlayerCommands EMPTY;
    public Object flags;

    public PlayerCommands(Object flags) {
    }

    public boolean contains(int command) {
        return false;
    }
}
