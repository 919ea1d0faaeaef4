// Stand-in for a renamed media3 internal (a media period id), used only by the library cases of DispatchRunnable and app.store.AnalyticsCollector.
package source;

public class PeriodKey {
    public Object periodUid;

    public boolean isAd() {
        return false;
    }
}
