/*
 * Holds the title, icon and clickable row of a catch-up category row, each found by id once when
 * the holder is created.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gecko.player.R;

import androidx.recyclerview.widget.RecyclerView;

public final class CatchUpViewHolder extends RecyclerView.ViewHolder {

    public final TextView categoryTitle;
    public final ImageView catchUpIcon;
    public final RelativeLayout categoryRow;

    public CatchUpViewHolder(View itemView) {
        super(itemView);
        categoryTitle = itemView.findViewById(R.id.tv_cat);
        catchUpIcon = itemView.findViewById(R.id.iv_catch_up);
        categoryRow = itemView.findViewById(R.id.rl_cat);
    }
}
