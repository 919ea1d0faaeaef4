/*
 * Finds the three views of a download row by id once, so DownloadAdapter's binds only set text,
 * image and click listener. An id missing from row_download leaves its field null.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gecko.player.R;

/**
 * A row of the downloads list: poster, name and the tappable row layout.
 */
public final class DownloadViewHolder extends RecyclerView.ViewHolder {

    public final RelativeLayout container;
    public final ImageView poster;
    public final TextView title;

    public DownloadViewHolder(View view) {
        super(view);
        container = view.findViewById(R.id.rl_download);
        poster = view.findViewById(R.id.iv_download);
        title = view.findViewById(R.id.tv_download_title);
    }
}
