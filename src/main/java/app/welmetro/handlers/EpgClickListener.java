/*
 * Click handler for the EPG screen: kind 0 closes it, and any other kind starts live playback from
 * the screen's channel list.
 */
package app.welmetro.handlers;

import android.content.Intent;
import android.view.View;

import config.AppConfig;

import lantevik.welmetro.activity.EPGTwoActivity;
import lantevik.welmetro.activity.ExoPlayerLiveActivity;

public final class EpgClickListener implements View.OnClickListener {
    public final int kind;
    public final EPGTwoActivity activity;

    public EpgClickListener(EPGTwoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                activity.finish();
                return;
            }
            default:
                // With an empty list the click does nothing. Otherwise the global play position is
                // set to the selected index and the global live channel list is replaced by this
                // screen's list, both before the player activity starts.
                if (!activity.channelList.isEmpty()) {
                    AppConfig.playPosition = activity.selectedPos;
                    if (!AppConfig.liveChannels.isEmpty()) {
                        AppConfig.liveChannels.clear();
                    }
                    AppConfig.liveChannels.addAll(activity.channelList);
                    activity.startActivity(new Intent(activity, ExoPlayerLiveActivity.class));
                }
        }
    }
}
