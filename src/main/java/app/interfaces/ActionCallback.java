package app.interfaces;

/**
 * Follows a "load into the database" job of a home screen: onStart when it begins, onAddResult
 * with the status ("1" success, "3" with a server message, else failure) when it ends.
 */
public interface ActionCallback {

    void onStart();

    void onAddResult(String status, String message);
}
