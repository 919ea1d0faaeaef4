/*
 * Caches the mobile and TV variants of a category row's title and underline, looked up once per
 * holder so binding sets them directly.
 */
package app.ui.list;

import android.view.View;
import android.widget.TextView;

import com.gecko.player.R;

import androidx.recyclerview.widget.RecyclerView;

public final class CategoryViewHolder2 extends RecyclerView.ViewHolder {

    public final TextView mobTitle;
    public final View mobLine;
    public final TextView tvTitle;
    public final View tvLine;

    public CategoryViewHolder2(View itemView) {
        super(itemView);
        mobTitle = itemView.findViewById(R.id.tv_cat_mob);
        mobLine = itemView.findViewById(R.id.vw_cat_mob);
        tvTitle = itemView.findViewById(R.id.tv_cat_tv);
        tvLine = itemView.findViewById(R.id.vw_cat_tv);
    }
}
