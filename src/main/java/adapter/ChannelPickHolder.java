package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gecko.player.R;

/**
 * A channel row of SelectAdapter: logo, name and the row layout that shows the selection.
 */
public final class ChannelPickHolder extends RecyclerView.ViewHolder {

    public final LinearLayout container;
    public final ImageView logo;
    public final TextView title;

    public ChannelPickHolder(View view) {
        super(view);
        container = view.findViewById(R.id.ll_channel);
        logo = view.findViewById(R.id.iv_channel);
        title = view.findViewById(R.id.tv_channel_title);
    }
}
