package app.ui.list;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gecko.player.R;

/**
 * A category row of SourceAdapter modes 0 and 1: name and the tappable row layout.
 */
public final class RamadanHolderA extends RecyclerView.ViewHolder {

    public final TextView title;
    public final RelativeLayout layout;

    public RamadanHolderA(View view) {
        super(view);
        title = view.findViewById(R.id.tv_cat);
        layout = view.findViewById(R.id.rl_cat);
    }
}
