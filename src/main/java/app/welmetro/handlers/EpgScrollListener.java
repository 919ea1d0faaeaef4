package app.welmetro.handlers;

import lantevik.welmetro.activity.EPGOneActivity;
import lantevik.welmetro.utils.view.SyncHorizontalScrollView;
import listeners.ScrollSyncListener;

/**
 * Hands a scroll of the EPG's time header to the activity, which moves every row to the same
 * offset.
 */
public final class EpgScrollListener implements ScrollSyncListener {

    public final EPGOneActivity activity;

    public EpgScrollListener(EPGOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(int offset, SyncHorizontalScrollView source) {
        activity.syncScroll(offset, source);
    }
}
