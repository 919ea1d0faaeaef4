// Stand-in for a renamed internal of the Kotlin random library (a per-thread Random), used only by random.ThreadLocalRandomSource.
package threads;

public class RandomThreadLocal extends ThreadLocal {
    public RandomThreadLocal(int kind) {
    }
}
