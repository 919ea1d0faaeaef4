package app.helpers;

/** Told the limit picked in the limit dialog. */
public interface LimitListener {

    void onLimitChanged(int limit);
}
