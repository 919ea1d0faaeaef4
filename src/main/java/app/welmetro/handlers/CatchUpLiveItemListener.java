package app.welmetro.handlers;

import android.content.Intent;

import app.listener.AdResultHandler;
import app.model.LiveStreamItem;
import lantevik.welmetro.activity.CatchUpEpgActivity;
import lantevik.welmetro.activity.CatchUpLiveActivity;

/**
 * Opens the catch-up EPG screen for the tapped live stream.
 */
public final class CatchUpLiveItemListener implements AdResultHandler {

    public final CatchUpLiveActivity activity;

    public CatchUpLiveItemListener(CatchUpLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes activity.liveList directly and must be in range; the three extras
        // are read by CatchUpEpgActivity.
        Intent intent = new Intent(activity, CatchUpEpgActivity.class);
        intent.putExtra("stream_id", ((LiveStreamItem) activity.liveList.get(position)).streamId);
        intent.putExtra("stream_name", ((LiveStreamItem) activity.liveList.get(position)).name);
        intent.putExtra("stream_icon", ((LiveStreamItem) activity.liveList.get(position)).icon);
        activity.startActivity(intent);
    }
}
