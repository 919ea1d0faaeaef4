package app.welmetro.handlers;

import lantevik.welmetro.activity.EPGOneActivity;

/**
 * Holds only the EPG activity whose channel list taps select a channel.
 */
public final class ChannelClickHandler {

    public final EPGOneActivity activity;

    public ChannelClickHandler(EPGOneActivity activity) {
        this.activity = activity;
    }
}
