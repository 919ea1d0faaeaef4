/*
 * Keeps the name text and the container of a category row, both looked up once by id when the
 * holder is built.
 */
package app.ui.list;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gecko.player.R;

import androidx.recyclerview.widget.RecyclerView;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {

    public final TextView categoryName;
    public final RelativeLayout categoryContainer;

    public CategoryViewHolder(View view) {
        super(view);
        categoryName = view.findViewById(R.id.tv_category_name);
        categoryContainer = view.findViewById(R.id.rl_category);
    }
}
