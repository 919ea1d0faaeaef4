/*
 * Shows radio categories as text rows, colouring the name at selectedPosition with color_select
 * and every other row white. Each row gets an ActionClickListener in mode 2 carrying this adapter,
 * the category and the row. A changed selectedPosition takes effect when the rows are rebound.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.welmetro.handlers.RadioHolder;

import com.gecko.player.R;

import model.Category;

import java.util.List;

/**
 * The radio screen's category list; the row at selectedPosition is highlighted, and a tap loads
 * that category's stations (ActionClickListener mode 2).
 */
public final class RadioCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final List items;
    public final RadioHolder listener;
    /**
     * Starts at 0, so the first row is highlighted before any tap.
     */
    public int selectedPosition = 0;

    public RadioCategoryAdapter(Context context, List items, RadioHolder listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_list_category, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder row = (CategoryViewHolder) holder;
        Category category = (Category) items.get(position);
        row.categoryName.setText(category.name);
        // Both colours are set on every bind, so a recycled row never keeps a stale highlight.
        row.categoryName.setTextColor(context.getColor(position == selectedPosition ? R.color.color_select : R.color.white));
        row.categoryContainer.setOnClickListener(new ActionClickListener(this, category, row, 2));
    }
}
