package random;

import java.util.Random;

import threads.RandomThreadLocal;

/**
 * A random number source backed by a per-thread {@code Random}.
 */
public final class ThreadLocalRandomSource extends RandomSource {
    /** The underlying thread-local source. */
    public final RandomThreadLocal threadLocal = new RandomThreadLocal(1);

    @Override
    public Random getRandom() {
        // The cast throws ClassCastException if the thread-local holds anything but a Random.
        return (Random) threadLocal.get();
    }
}
