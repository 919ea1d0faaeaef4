/*
 * Holds the logo, name, live marker and EPG container of a channel row. TimelineAdapter's channel
 * mode fills logo and name, shows the marker and selects the container only on the selected row.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gecko.player.R;

import androidx.recyclerview.widget.RecyclerView;

public final class LiveChannelViewHolder extends RecyclerView.ViewHolder {

    public final ImageView logo;
    public final TextView nameView;
    public final View liveIndicator;
    public final RelativeLayout epgContainer;

    public LiveChannelViewHolder(View itemView) {
        super(itemView);
        logo           = itemView.findViewById(R.id.iv_live_logo);
        nameView       = itemView.findViewById(R.id.tv_live_name);
        liveIndicator  = itemView.findViewById(R.id.vw_live);
        epgContainer   = itemView.findViewById(R.id.rl_epg_live);
    }
}
