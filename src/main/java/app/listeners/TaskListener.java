package app.listeners;

/**
 * Receives a panel request: onStart before it, then the status ("1" on success) and the request
 * type.
 */
public interface TaskListener {

    void onStart();

    void onEnd(String status, String type);
}
