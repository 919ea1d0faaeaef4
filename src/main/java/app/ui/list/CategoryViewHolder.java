package app.ui.list;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gecko.player.R;

import recycler.BaseViewHolder;

public final class CategoryViewHolder extends BaseViewHolder {

    public final TextView categoryName;
    public final RelativeLayout categoryContainer;

    /**
     * ActionClickListener mode 2 reads the clicked row's adapter position from this holder.
     */
    public CategoryViewHolder(View view) {
        super(view);
        categoryName = view.findViewById(R.id_2.tv_category_name);
        categoryContainer = view.findViewById(R.id_2.rl_category);
    }
}
