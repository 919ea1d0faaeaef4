package app.listeners;

/**
 * Told when a page's data starts loading and when it has arrived.
 */
public interface PageLoadListener {

    void onDataLoaded();

    void onLoadingStarted();
}
