// Stand-in for a renamed media3 internal (audio capabilities), used only by app.core.MultiRoleHolder's library cases.
package audio;

public class AudioCaps {
    public static Object DEFAULT;
}
