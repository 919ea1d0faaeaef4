// Stand-in for a renamed media3 internal (audio attributes) used only by library code paths; members are placeholders.
package media;

public class AudioDeviceArg {
}
