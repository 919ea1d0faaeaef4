// Stand-in for a renamed library internal (not served under this name), used only by library cases of ParentalControlDialog; members are placeholders.
package audio;

public class AudioFormatInfo {
    public static audio.AudioFormatInfo NOT_SET;
}
