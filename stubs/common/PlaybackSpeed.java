// Stand-in for media3's PlaybackParameters (renamed); only a library case uses it.
package common;

public class PlaybackSpeed {
}
