// Stand-in for the YouTube player library's player error value (renamed); only passed to the listener stand-in.
package je;

public final class a_2 {
}
