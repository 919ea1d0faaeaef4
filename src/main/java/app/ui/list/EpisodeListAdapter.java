/*
 * Binds a series' episode list into rows showing a thumbnail, title, watch-progress bar, star
 * rating, duration and, when downloads are enabled, a download status area. Download progress
 * arrives through updateDownloads, which caches a percentage per episode id and calls
 * refreshEpisode to rebind only rows whose value changed or whose download ended. onBindViewHolder
 * then combines that cache with the database's downloaded flag and saved seek position to pick
 * each row's state. Taps and long presses go to listener objects that receive this adapter, the
 * holder and an action code.
 */
package app.ui.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.nemosofts.utils.FormatUtils;

import com.gecko.player.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.delegate.TargetDelegate;
import app.dispatch.DispatchRunnable;
import app.handler.CallbackHandler;
import model.DownloadEpisode;
import model.Episode;
import util.AppSettings;
import views.ViewInflater;
import androidx.recyclerview.widget.RecyclerView;
import lantevik.welmetro.activity.DetailsSeriesActivity;
import lantevik.welmetro.utils.helper.DatabaseHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public final class EpisodeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final DetailsSeriesActivity activity;
    public final List<Episode> episodes;
    public final CallbackHandler listener;
    public final String seriesCover;
    public final boolean downloadEnabled;
    public final DatabaseHelper dataHelper;
    /**
     * Latest percent for each episode id with an active download; an id present here puts the row
     * in the downloading state, ahead of the downloaded check.
     */
    public final HashMap<String, Integer> downloadProgress;

    public EpisodeListAdapter(
            DetailsSeriesActivity activity,
            ArrayList<Episode> list,
            String seriesCover,
            boolean downloadEnabled,
            CallbackHandler listener
    ) {
        downloadProgress = new HashMap<>();
        this.activity = activity;
        this.listener = listener;
        this.seriesCover = seriesCover;
        this.downloadEnabled = downloadEnabled;
        this.episodes = list;

        dataHelper = new DatabaseHelper(activity);
    }

    /**
     * Linear search for the first episode with the given id; only that one index is rebound, and
     * an id not in the list is ignored.
     */
    public final void refreshEpisode(String episodeId) {
        int position = -1;
        for (int i = 0; i < episodes.size(); i++) {
            if (episodes.get(i).id.equals(episodeId)) {
                position = i;
                break;
            }
        }
        if (position != -1) {
            notifyItemChanged(position);
        }
    }

    /**
     * With downloads disabled the cache is never filled, so every row keeps the hidden download
     * area.
     */
    public final void updateDownloads(ArrayList<DownloadEpisode> currentDownloads) {
        if (!downloadEnabled) return;
        HashSet<String> activeIds = new HashSet<>();
        for (DownloadEpisode download : currentDownloads) {
            // Null entries and downloads of any other type are skipped and never enter the cache.
            if (download == null || !"download_episode".equals(download.downloadType)) continue;
            activeIds.add(download.episodeId);
            int progress = download.progress;
            // A row is rebound only for a new id or a changed percent: an episode reported at 40
            // twice triggers one refresh, then 45 triggers another.
            if (!downloadProgress.containsKey(download.episodeId) || !downloadProgress.get(download.episodeId).equals(progress)) {
                downloadProgress.put(download.episodeId, progress);
                refreshEpisode(download.episodeId);
            }
        }
        // Ids missing from this report are dropped and rebound, so a finished or cancelled
        // download stops showing progress; removal goes through the iterator to avoid a
        // ConcurrentModificationException.
        Iterator<Map.Entry<String, Integer>> iterator = downloadProgress.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Integer> entry = iterator.next();
            if (!activeIds.contains(entry.getKey())) {
                iterator.remove();
                refreshEpisode(entry.getKey());
            }
        }
    }

    @Override
    public int getItemCount() {
        return episodes.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = ViewInflater.inflate(parent, R.layout.row_list_episodes, parent, false);
        return new EpisodeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EpisodeViewHolder vh = (EpisodeViewHolder) holder;
        DatabaseHelper dataHelper = this.dataHelper;
        Episode episode = episodes.get(position);
        try {
            String imageUrl = episode.imageUrl;
            // The same callback, built with action code 23, runs directly when the episode has no
            // image URL and is wrapped in a TargetDelegate for Picasso otherwise.
            DispatchRunnable imageCallback = new DispatchRunnable(23, this, vh);
            if (TextUtils.isEmpty(imageUrl)) {
                imageCallback.run();
            } else {
                RequestCreator imageRequest = Picasso.get().load(imageUrl);
                // Resized to 450 by 300 and center-cropped so every thumbnail fills the same
                // frame; the horizontal placeholder covers both loading and failure.
                imageRequest.resize(450, 300);
                imageRequest.centerCrop();
                imageRequest.placeholder(R.drawable.placeholder_horizontal);
                imageRequest.error(R.drawable.placeholder_horizontal);
                imageRequest.into(vh.thumbnail, new TargetDelegate(imageCallback, 4));
            }
        } catch (Exception ignored) {
        }

        TextView titleText = vh.titleText;
        ImageView downloadIcon = vh.downloadIcon;
        TextView downloadStatusText = vh.downloadStatusText;
        ImageView cancelIcon = vh.cancelIcon;
        View container = vh.container;
        TextView durationText = vh.durationText;
        ProgressBar progressBar = vh.progressBar;
        String title = episode.title;
        String id = episode.id;
        titleText.setText(title);
        try {
            // Saved seek position looked up by id and title; a positive value shows the bar with
            // that value, while zero, a negative value or any failure hides it, including a value
            // beyond int range, where Math.toIntExact throws.
            long position2 = dataHelper.getSeek("epi_seek", id, episode.title);
            if (position2 > 0) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(Math.toIntExact(position2));
            } else {
                progressBar.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
            progressBar.setVisibility(View.GONE);
        }
        RatingBar ratingBar = vh.ratingBar;
        String rating = episode.rating;
        // Worked through the formula: 10 gives 5 stars, 1 gives 1, 5.5 gives 3; an empty or
        // unparsable rating leaves 0 stars.
        if (!TextUtils.isEmpty(rating)) {
            try {
                // Maps a 1-10 rating onto the 1-5 star scale
                ratingBar.setRating((float) ((Double.parseDouble(rating) - 1.0d) * 4.0d / 9.0d + 1.0d));
            } catch (Exception ignored) {
                ratingBar.setRating(0);
            }
        } else {
            ratingBar.setRating(0);
        }
        try {
            durationText.setText(FormatUtils.formatTimeDuration(episode.duration));
        } catch (Exception ignored) {
            durationText.setText("0");
        }

        // Tap and long press both carry action 0 along with this adapter and holder.
        container.setOnClickListener(new EpisodeActionClickListener(this, vh, 0));
        container.setOnLongClickListener(new ActionLongClickListener(this, vh, 0));

        View downloadStatusLayout = vh.downloadStatusLayout;
        // Disabled downloads clear every listener and hide the cancel icon, so a recycled row
        // keeps no stale download controls.
        if (!downloadEnabled) {
            downloadStatusLayout.setVisibility(View.GONE);
            downloadStatusText.setText("");
            downloadIcon.setOnClickListener(null);
            cancelIcon.setVisibility(View.GONE);
            cancelIcon.setOnClickListener(null);
        } else {
            downloadStatusLayout.setVisibility(View.VISIBLE);
            // The download icon listener is cleared first and set again only in the idle branch,
            // so a recycled row cannot keep a listener from an earlier binding.
            downloadIcon.setOnClickListener(null);
            // The downloaded flag is keyed by type, episode id and the extension passed through
            // AppSettings.toKey.
            boolean isDownloaded = dataHelper.isDownloaded("download_episode", id, AppSettings.toKey(episode.extension));
            Integer activeProgress = downloadProgress.get(id);
            Context context = activity;
            if (activeProgress != null) {
                // Clamped to 0..100 before display: a reported 120 shows as 100 and -5 as 0.
                int percent = Math.max(0, Math.min(100, activeProgress));
                downloadStatusText.setText(String.format(Locale.getDefault(), "%s %d%%", context.getString(R.string.downloading), percent));
                downloadIcon.setImageResource(R.drawable.iv_downloading);
                downloadIcon.setEnabled(false);
                downloadIcon.setAlpha(0.5f);
                cancelIcon.setVisibility(View.VISIBLE);
                cancelIcon.setAlpha(1.0f);
                cancelIcon.setEnabled(true);
                // Only the downloading state exposes cancel, wired with action 1.
                cancelIcon.setOnClickListener(new EpisodeActionClickListener(this, vh, 1));
            } else if (isDownloaded) {
                downloadStatusText.setText(context.getString(R.string.downloaded));
                downloadIcon.setImageResource(R.drawable.ic_check);
                downloadIcon.setEnabled(false);
                downloadIcon.setAlpha(0.5f);
                cancelIcon.setVisibility(View.GONE);
                cancelIcon.setOnClickListener(null);
            } else {
                downloadStatusText.setText(context.getString(R.string.download));
                downloadIcon.setImageResource(R.drawable.iv_downloading);
                downloadIcon.setEnabled(true);
                downloadIcon.setAlpha(1.0f);
                // Only this idle state leaves the download icon enabled, with action 2.
                downloadIcon.setOnClickListener(new EpisodeActionClickListener(this, vh, 2));
                cancelIcon.setVisibility(View.GONE);
                cancelIcon.setOnClickListener(null);
            }
        }
    }
}
