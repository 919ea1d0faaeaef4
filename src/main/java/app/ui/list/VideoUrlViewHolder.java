/*
 * Row view holder for a stream row: the constructor resolves the name and URL text views, the
 * rounded background image and the list container once, in final fields. StreamClickListener reads
 * this holder's adapter position when a row is clicked.
 */
package app.ui.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageViewRound;

import com.gecko.player.R;

import androidx.recyclerview.widget.RecyclerView;

public final class VideoUrlViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout listContainer;
    public final ImageViewRound background;
    public final TextView nameText;
    public final TextView urlText;
    
    public VideoUrlViewHolder(View view) {
        super(view);
        nameText = view.findViewById(R.id.tv_any_name);
        urlText = view.findViewById(R.id.tv_video_url);
        background = view.findViewById(R.id.iv_color_bg);
        listContainer = view.findViewById(R.id.ll_single_list);
    }
}
