/*
 * Binds a list of Category objects to checkbox rows. Each row's icon is the checked or blank one
 * according to the category's checked flag, and the row gets an ActionClickListener in mode 0
 * carrying the category and the row. The icon is derived anew on each bind, so it stays in step
 * with the flag whenever the list is refreshed.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gecko.player.R;

import model.Category;

import java.util.List;

/**
 * The category filter list: a checkbox per category, checked when the category is shown. A tap
 * flips it and stores the filter (ActionClickListener mode 0).
 */
public final class FilterCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List items;
    public final Object listener;

    public FilterCategoryAdapter(List items, Object listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CheckboxViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_checkbox, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CheckboxViewHolder row = (CheckboxViewHolder) holder;
        Category category = (Category) items.get(position);
        row.title.setText(category.name);
        // A recycled row always gets one of the two icons set, so the previous category's state
        // never carries over.
        row.checkbox.setImageResource(category.checked ? R.drawable.ic_checkbox : R.drawable.ic_checkbox_blank);
        row.checkboxContainer.setOnClickListener(new ActionClickListener(this, category, row, 0));
    }
}
