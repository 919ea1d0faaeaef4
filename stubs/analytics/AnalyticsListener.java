// Stand-in for a renamed internal of Firebase In-App Messaging (its analytics connector listener), used only by app.delegate.TargetDelegate's library cases.
package analytics;

import emitters.EventEmitter;

public class AnalyticsListener {
    public EventEmitter emitter;

    public AnalyticsListener(char unused, int kind) {
    }
}
