/*
 * Opens the catch-up programme guide for a channel: when an ad result arrives for a list position,
 * it starts CatchUpEpgActivity with that channel's stream id, name and icon taken from the
 * activity's live list.
 */
package app.welmetro.handlers;

import android.content.Intent;

import listeners.AdResultHandler;
import model.LiveChannel;
import lantevik.welmetro.activity.CatchUpEpgActivity;
import lantevik.welmetro.activity.CatchUpLiveActivity;

public final class CatchUpLiveItemListener implements AdResultHandler {

    public final CatchUpLiveActivity activity;

    public CatchUpLiveItemListener(CatchUpLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdResult(int position) {
        Intent intent = new Intent(activity, CatchUpEpgActivity.class);
        // The position must be a valid index into liveList, and the list is read three times, so
        // it must not change between these lines.
        intent.putExtra("stream_id", ((LiveChannel) activity.liveList.get(position)).streamId);
        intent.putExtra("stream_name", ((LiveChannel) activity.liveList.get(position)).name);
        intent.putExtra("stream_icon", ((LiveChannel) activity.liveList.get(position)).iconUrl);
        activity.startActivity(intent);
    }
}
