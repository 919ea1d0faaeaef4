// Stand-in for media3's Util.constrainValue (renamed).
package util;

public final class MathUtil {

    public static long constrain(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
