// Stand-in for a renamed RxJava internal (its thread factory), used only by scheduler.SingleScheduler.
package scheduler;

import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory implements ThreadFactory {
    public NamedThreadFactory(String prefix, int priority, boolean nonBlocking) {
    }

    @Override
    public Thread newThread(Runnable r) {
        return null;
    }
}
