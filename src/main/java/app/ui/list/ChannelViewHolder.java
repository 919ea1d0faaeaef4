/*
 * Row view holder with public, non-final container, poster and two text fields; its constructor
 * only passes the row view to RecyclerView.ViewHolder.
 */
package app.ui.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageViewRound;

import androidx.recyclerview.widget.RecyclerView;

public final class ChannelViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout container;
    public ImageViewRound poster;
    public TextView title;
    public TextView subtitle;

    public ChannelViewHolder(View view) {
        super(view);
    }
}
