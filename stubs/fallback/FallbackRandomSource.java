// Stand-in for a renamed internal of the Kotlin random library (its fallback source), used only by random.RandomSources.
package fallback;

import java.util.Random;

import random.RandomSource;

public class FallbackRandomSource extends RandomSource {
    @Override
    public Random getRandom() {
        return null;
    }
}
