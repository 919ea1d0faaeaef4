package random;

import java.util.Random;

/**
 * A random number source.
 *
 */
public abstract class RandomSource extends RandomSources {
    public static Random random;

    /**
     * Returns the underlying {@code Random} instance.
     */
    public abstract Random getRandom();

    public RandomSource() {
        // Delegates to the int constructor, which ignores its argument.
        super(0);
    }
}
