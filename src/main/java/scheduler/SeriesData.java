/*
 * Scheduler base holding a constant VALUE, which is always 0.
 */
package scheduler;

import reactive.BaseScheduler;

public abstract class SeriesData extends BaseScheduler {
    public static final int VALUE;

    static {
        VALUE = 0;
    }

}
