package adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gecko.player.R;

/**
 * A tab row of SelectAdapter: its name and the layout that shows the selection.
 */
public final class CatchUpDayViewHolder extends RecyclerView.ViewHolder {

    public final TextView name;
    public final RelativeLayout layout;

    public CatchUpDayViewHolder(View view) {
        super(view);
        name = view.findViewById(R.id.tv_season_name);
        layout = view.findViewById(R.id.rl_season);
    }
}
