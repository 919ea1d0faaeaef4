package timer;

/**
 * Told by a {@link app.welmetro.handlers.PlayerCountdownTimer} when its countdown has run out.
 */
public interface TimeoutTarget {
    void onTimeout();
}
