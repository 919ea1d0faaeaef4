// Stand-in for a renamed RxJava internal (the scheduler pool purge registry), used only by scheduler.SingleScheduler.
package scheduler;

import java.util.Map;

public class SchedulerPools {
    public static boolean purgeEnabled;
    public static Map pools;
}
