// Stand-in for a renamed media3 internal (an audio track configuration), used only by app.delegate.TargetDelegate's library cases.
package app.delegate;

public class AudioTrackConfig {
}
