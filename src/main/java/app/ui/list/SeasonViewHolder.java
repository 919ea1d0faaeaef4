/*
 * Caches the name text and the layout of one season row, found once per holder.
 */
package app.ui.list;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gecko.player.R;

import androidx.recyclerview.widget.RecyclerView;

public final class SeasonViewHolder extends RecyclerView.ViewHolder {

    public final TextView seasonName;
    public final RelativeLayout seasonLayout;

    public SeasonViewHolder(View itemView) {
        super(itemView);
        seasonName = itemView.findViewById(R.id.tv_season_name);
        seasonLayout = itemView.findViewById(R.id.rl_season);
    }
}
