/*
 * Handles taps on an episode row's controls, with action fixed at construction. Action 0 passes
 * the row position to the details activity's episode handler. Action 1 cancels a running download
 * of that episode. Any other value asks the callback handler to start a download. Each branch
 * reads the holder's position at tap time and does nothing if the adapter has no listener or the
 * row has no position.
 */
package app.ui.list;

import android.content.Intent;
import android.view.View;

import androidx.nemosofts.material.Toasty;

import com.gecko.player.R;

import app.handler.CallbackHandler;

import model.Episode;

import java.util.ArrayList;

import lantevik.welmetro.activity.DetailsSeriesActivity;
import lantevik.welmetro.activity.DownloadService;

public final class EpisodeActionClickListener implements View.OnClickListener {
    public final int action;
    public final EpisodeListAdapter owner;
    public final EpisodeViewHolder holder;

    public EpisodeActionClickListener(EpisodeListAdapter owner, EpisodeViewHolder holder, int action) {
        this.action = action;
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                if (owner.listener != null) {
                    int position = holder.getAdapterPosition();
                    // -1 means the holder is not currently bound to an item, so there is nothing
                    // to act on.
                    if (position != -1) {
                        Episode episodeInfo = owner.episodes.get(position);
                        ((DetailsSeriesActivity) owner.listener.target).episodeHandler.onAdResult(position);
                    }
                }
                break;
            }
            case 1: {
                CallbackHandler listener = owner.listener;
                if (listener != null) {
                    int position = holder.getAdapterPosition();
                    if (position != -1) {
                        Episode episodeInfo = owner.episodes.get(position);
                        // The listener's target must be a DetailsSeriesActivity; any other type
                        // throws ClassCastException here.
                        DetailsSeriesActivity activity = (DetailsSeriesActivity) listener.target;
                        if (episodeInfo != null) {
                            String streamId = episodeInfo.id;
                            // Only cancel when downloads are enabled and this episode is actually downloading
                            if (activity.isDownloadEnabled && DetailsSeriesActivity.isDownloading(streamId)) {
                                // The cancel request reaches DownloadService as an intent action,
                                // with the episode id under the stream_id extra.
                                Intent intent = new Intent(activity, DownloadService.class);
                                intent.setAction("com.mydownload.action.CANCEL_SINGLE");
                                intent.putExtra("stream_id", streamId);
                                activity.startService(intent);
                                Toasty.makeText(activity, activity.getString(R.string.download_cancelled), 3);
                                EpisodeListAdapter episodeAdapter = activity.episodeAdapter;
                                if (episodeAdapter != null) {
                                    // A new ArrayList copies the service's static downloadItems,
                                    // so the adapter receives a snapshot rather than the shared
                                    // list.
                                    episodeAdapter.updateDownloads(new ArrayList<>(DownloadService.downloadItems));
                                }
                            }
                        }
                    }
                }
                break;
            }
            default: {
                if (owner.listener != null) {
                    int position = holder.getAdapterPosition();
                    if (position != -1) {
                        Episode episodeInfo = owner.episodes.get(position);
                        owner.listener.startDownload(episodeInfo);
                    }
                }
                break;
            }
        }
    }
}
