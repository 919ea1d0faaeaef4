// Stand-in for a renamed media3 internal (the default analytics collector), used only by the library cases of app.dispatch.TaskRunnable and DispatchRunnable.
package app.store;

public class AnalyticsCollector {
    public PeriodTracker periodTracker;
    public Listeners listeners;

    public Object generateEventTime() {
        return null;
    }

    public Object readingEventTime() {
        return null;
    }

    public Object eventTime(source.PeriodKey periodId) {
        return null;
    }

    public void sendEvent(Object eventTime, int eventFlag, IndexedConsumer event) {
    }

    public static class PeriodTracker {
        public Object playingPeriod;
    }

    public static class Listeners {
        public void release() {
        }
    }
}
