// Stand-in for the YouTube player library's player type (renamed); only passed to the listener stand-in.
package je;

public final class e_2 {
}
