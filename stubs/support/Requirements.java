// Stand-in for a renamed image-loader precondition helper.
package support;

/**
 * Throws NullPointerException for a null value, or IllegalArgumentException for a false condition,
 * with the given message.
 */
public final class Requirements {

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
