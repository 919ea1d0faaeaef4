// Stand-in for a renamed media3 internal (the audio track buffer sizing), used only by app.core.MultiRoleHolder's library cases.
package audio;

public class BufferSizing {
    public static Object DEFAULT;
}
