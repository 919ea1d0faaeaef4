package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gecko.player.R;

import recycler.BaseViewHolder;

public final class CatchUpViewHolder extends BaseViewHolder {

    public final TextView categoryTitle;
    public final ImageView catchUpIcon;
    public final RelativeLayout categoryRow;

    /**
     * Views are looked up once per inflated row, so the row layout must contain all three ids or
     * that field stays null.
     */
    public CatchUpViewHolder(View itemView) {
        super(itemView);
        categoryTitle = itemView.findViewById(R.id_2.tv_cat);
        catchUpIcon = itemView.findViewById(R.id_2.iv_catch_up);
        categoryRow = itemView.findViewById(R.id_2.rl_cat);
    }
}
