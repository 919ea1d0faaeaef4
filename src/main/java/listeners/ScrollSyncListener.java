package listeners;

import lantevik.welmetro.utils.view.SyncHorizontalScrollView;

/**
 * Told when a synchronised horizontal scroll view moves, with its new x position.
 */
public interface ScrollSyncListener {

    void onScrollChanged(int scrollX, SyncHorizontalScrollView view);
}
