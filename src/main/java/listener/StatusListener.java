package listener;

/**
 * Receives the start-up server check: onStart before it, then "1" when the server answered.
 */
public interface StatusListener {

    void onStart();

    void onServerResponse(String status);
}
