// Stand-in for the YouTube player library's playback quality value (renamed); only passed to the listener stand-in.
package je;

public final class b_2 {
}
