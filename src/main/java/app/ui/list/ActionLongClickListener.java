/*
 * Handles a long press on a list row by switching on kind. An episode row asks the adapter's
 * callback handler to start a download for the episode at the holder's current position. A profile
 * row opens a confirmation built from ConfirmAction, hosted by the facade's data activity. A
 * channel row opens a confirmation hosted by the adapter's context. The adapter, row data and kind
 * are fixed at construction, so one instance serves one bound row.
 */
package app.ui.list;

import android.view.View;

import lantevik.welmetro.activity.OpenVPNProfileActivity;

import app.handler.CallbackHandler;
import app.version.ConfirmAction;
import app.version.VersionStoreFacade;

import androidx.recyclerview.widget.RecyclerView;

import util.ActivityUtils;

import model.Episode;
import model.VpnProfile;

/**
 * One long-click listener shared by three adapters. kind fixes the expected types: 0 means
 * EpisodeListAdapter with EpisodeViewHolder, 1 means MixedListAdapter with VpnProfile, and anything
 * else means ChannelAdapter with VideoUrlViewHolder. A mismatch throws ClassCastException.
 */
public final class ActionLongClickListener implements View.OnLongClickListener {
    /**
     * Chosen once by the creating adapter and read on every long press to pick the branch.
     */
    public final int kind;
    public final RecyclerView.Adapter owner;
    /**
     * Holds a view holder for kind 0 and for the default branch, and a VpnProfile for kind 1.
     */
    public final Object data;

    public ActionLongClickListener(RecyclerView.Adapter owner, Object data, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public boolean onLongClick(View v) {
        switch (kind) {
            case 0: {
                EpisodeListAdapter adapter = (EpisodeListAdapter) owner;
                EpisodeViewHolder holder = (EpisodeViewHolder) data;
                CallbackHandler listener = adapter.listener;
                if (adapter.downloadEnabled && listener != null) {
                    // The position is read at press time rather than bind time because rows can
                    // move after binding; -1 means the holder is no longer tied to an item in the
                    // adapter.
                    int position = holder.getAdapterPosition();
                    if (position != -1) {
                        Episode episodeInfo = adapter.episodes.get(position);
                        listener.startDownload(episodeInfo);
                        return true;
                    }
                }
                // Returning false leaves the long press unconsumed when downloads are off, no
                // handler is set, or the row has no position.
                return false;
            }
            case 1: {
                MixedListAdapter adapter = (MixedListAdapter) owner;
                VpnProfile series = (VpnProfile) data;
                // The confirmation's host activity is taken from this facade's data field, not
                // from the view.
                VersionStoreFacade activity = (VersionStoreFacade) adapter.listener;
                ActivityUtils.confirm(
                        (OpenVPNProfileActivity) activity.data, new ConfirmAction(8, activity, series)
                );
                return true;
            }
            default: {
                ChannelAdapter adapter = (ChannelAdapter) owner;
                VideoUrlViewHolder holder = (VideoUrlViewHolder) data;
                ActivityUtils.confirm(
                        adapter.context, new ConfirmAction(13, adapter, holder)
                );
                return false;
            }
        }
    }
}
