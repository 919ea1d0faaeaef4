// Stand-in for a renamed media3 internal (the player implementation), used only by app.dispatch.TaskRunnable's library case 10.
package playback;

import app.store.AnalyticsCollector;

public class PlayerCore {
    public AnalyticsCollector analyticsCollector;
}
