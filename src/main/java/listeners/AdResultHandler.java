package listeners;

/**
 * Told when the interstitial step for a tapped position is over (shown, skipped or failed), so
 * the screen carries on with that position.
 */
public interface AdResultHandler {

    void onAdResult(int position);
}
