/*
 * Looks up the four views of one programme row by id once, when the holder is built, so each bind
 * only sets their content. An id absent from the inflated layout leaves its field null.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gecko.player.R;

/**
 * A programme row of the catch-up EPG: title, time span and the archive mark.
 */
public final class CatchUpEpgViewHolder extends RecyclerView.ViewHolder {

    public final RelativeLayout container;
    public final TextView title;
    public final TextView time;
    public final ImageView archive;

    public CatchUpEpgViewHolder(View view) {
        super(view);
        container = view.findViewById(R.id.rl_epg);
        title = view.findViewById(R.id.tv_epg_title);
        time = view.findViewById(R.id.tv_epg_time);
        archive = view.findViewById(R.id.iv_epg_archive);
    }
}
