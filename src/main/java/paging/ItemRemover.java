package paging;

import java.util.ArrayList;

import app.welmetro.handlers.ExoPlayerLiveRunnable;
import callback.ListResultListener;
import config.AppConfig;
import lantevik.welmetro.activity.ExoPlayerLiveActivity;

/**
 * Takes one page of live channels loaded for the live player's paging: the channels are appended
 * to the playing list, the page count moves on and the channel list redraws; a failed or empty page
 * marks the last page. The follow-up action runs either way.
 */
public final class ItemRemover implements ListResultListener {

    public final ExoPlayerLiveActivity activity;
    public final ExoPlayerLiveRunnable afterLoad;

    /**
     * kind is 23 here and flag false, as the shared constructor of the shrunk class passes them.
     */
    public ItemRemover(ExoPlayerLiveActivity activity, ExoPlayerLiveRunnable afterLoad, int kind, boolean flag) {
        this.activity = activity;
        this.afterLoad = afterLoad;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResultLoaded(ArrayList items, String result) {
        activity.pagingLoading = false;
        if ("1".equals(result) && !items.isEmpty()) {
            AppConfig.liveChannels.addAll(items);
            activity.totalPages++;
            if (activity.totalItems > 0 && AppConfig.liveChannels.size() >= activity.totalItems) {
                activity.lastPage = true;
            }
            if (activity.channelAdapter != null) {
                activity.channelAdapter.notifyDataSetChanged();
            }
        } else {
            activity.lastPage = true;
        }
        if (afterLoad != null) {
            afterLoad.run();
        }
    }
}
