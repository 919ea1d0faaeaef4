/*
 * Caches the views of one episode row: thumbnail, title, rating, duration, a progress bar, and a
 * download-status area with its text and its download and cancel icons. Each view is found once
 * when the holder is created, so every later bind reuses the same references without searching the
 * row's view tree again.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gecko.player.R;

import androidx.recyclerview.widget.RecyclerView;

public final class EpisodeViewHolder extends RecyclerView.ViewHolder {

    public final RatingBar ratingBar;
    public final ImageView thumbnail, downloadIcon, cancelIcon;
    public final TextView titleText, durationText, downloadStatusText;
    public final RelativeLayout container;
    public final ProgressBar progressBar;
    public final LinearLayout downloadStatusLayout;

    public EpisodeViewHolder(View itemView) {
        super(itemView);
        thumbnail = itemView.findViewById(R.id.iv_episodes);
        titleText = itemView.findViewById(R.id.tv_episodes);
        ratingBar = itemView.findViewById(R.id.rb_episodes_list);
        durationText = itemView.findViewById(R.id.tv_duration);
        container = itemView.findViewById(R.id.rl_episodes);
        progressBar = itemView.findViewById(R.id.pr_episodes);
        downloadStatusLayout = itemView.findViewById(R.id.ll_download_status);
        downloadStatusText = itemView.findViewById(R.id.tv_download_status);
        downloadIcon = itemView.findViewById(R.id.iv_episode_download);
        cancelIcon = itemView.findViewById(R.id.iv_episode_cancel);
    }
}
