// Stand-in for the YouTube player library's playback rate value (renamed); only passed to the listener stand-in.
package je;

public final class c_2 {
}
