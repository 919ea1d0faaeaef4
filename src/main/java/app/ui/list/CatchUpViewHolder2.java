/*
 * Row view holder that resolves its icon, category name and container views once, in the
 * constructor, so binding code can reach them without repeated findViewById calls.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gecko.player.R;

import androidx.recyclerview.widget.RecyclerView;

public final class CatchUpViewHolder2 extends RecyclerView.ViewHolder {
    public final ImageView catchUpIcon;
    public final TextView categoryName;
    public final RelativeLayout categoryContainer;
    
    public CatchUpViewHolder2(View view) {
        super(view);
        categoryName = view.findViewById(R.id.tv_cat);
        catchUpIcon = view.findViewById(R.id.iv_catch_up);
        categoryContainer = view.findViewById(R.id.rl_cat);
    }
}
