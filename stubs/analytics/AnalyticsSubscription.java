// Stand-in for a renamed internal of Firebase In-App Messaging (its analytics event subscription), used only by app.delegate.TargetDelegate's library cases.
package analytics;

public class AnalyticsSubscription {
    public Connector connector;
    public Object handle;

    public static class Connector {
        public Object register(AnalyticsListener listener) {
            return null;
        }
    }
}
