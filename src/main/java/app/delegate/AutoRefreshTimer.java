package app.delegate;

/**
 * Counts the time since the last reload; DelayedTask (task 19) reloads the controller once five
 * minutes have gathered and starts the count again.
 */
public final class AutoRefreshTimer {
    public final Controller controller;
    public int elapsedMs;

    public AutoRefreshTimer(Controller controller) {
        this.controller = controller;
    }

    /**
     * What the timer reloads.
     */
    public interface Controller {
        void reload();
    }
}
