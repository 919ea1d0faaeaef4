package random;

import fallback.FallbackRandomSource;
import platform.PlatformInfo;

/**
 * Base class of the random number sources.
 */
public abstract class RandomSources {

    /**
     * The thread-local source when the platform version is known and below 34,
     * otherwise the fallback source.
     */
    public static final RandomSource INSTANCE;

    static {
        Integer version = PlatformInfo.apiLevel;
        // A null version selects the fallback. For example, version 33 gives the thread-local
        // source and 34 gives the fallback.
        INSTANCE = version != null && version.intValue() < 34 ? new ThreadLocalRandomSource() : new FallbackRandomSource();
    }

    public RandomSources() {
    }

    public RandomSources(int i) {
    }

}
